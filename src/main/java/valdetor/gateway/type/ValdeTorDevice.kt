/*
 * Converts device strings to constants, falling back to UNKNOWN__ for anything other than "app"
 * and "website".
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

enum class ValdeTorDevice(val rawValue: String) {
  app("app"),

  website("website"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only app and website, because UNKNOWN__ exists only on the client side.
     */
    val type: EnumType = EnumType(name = "ValdeTorDevice", values = listOf("app", "website"))

    // Every entry except the trailing UNKNOWN__ fallback
    val knownEntries: List<ValdeTorDevice>
      get() = entries.subList(0, entries.size - 1)

    fun safeValueOf(rawValue: String): ValdeTorDevice = when (rawValue) {
      "app" -> app
      "website" -> website
      else -> UNKNOWN__
    }

    /**
     * Each call builds a new array from knownEntries.
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<ValdeTorDevice> = knownEntries.toTypedArray()
  }
}
