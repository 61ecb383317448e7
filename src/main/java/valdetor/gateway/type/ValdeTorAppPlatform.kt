/*
 * Converts platform strings to constants, and any value other than "android" or "ios" becomes
 * UNKNOWN__ rather than causing an error.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

enum class ValdeTorAppPlatform(val rawValue: String) {
  android("android"),

  ios("ios"),

  /**
   * Must stay last, because knownEntries trims one entry: 3 entries leave android and ios.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "ValdeTorAppPlatform", values = listOf("android", "ios"))

    // Every entry except the trailing UNKNOWN__ fallback
    val knownEntries: List<ValdeTorAppPlatform>
      get() = entries.subList(0, entries.size - 1)

    /**
     * Matching is exact, and a new constant also needs its own branch here.
     */
    fun safeValueOf(rawValue: String): ValdeTorAppPlatform = when (rawValue) {
      "android" -> android
      "ios" -> ios
      else -> UNKNOWN__
    }

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<ValdeTorAppPlatform> = knownEntries.toTypedArray()
  }
}
