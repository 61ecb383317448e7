/*
 * Maps the GraphQL enum PlatformVersionApp between raw strings and Kotlin constants, with
 * UNKNOWN__ as the fallback so an unlisted server value does not throw.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

enum class PlatformVersionApp(
  val rawValue: String
) {
  android("android"),

  china("china"),

  ios("ios"),

  /**
   * Returned by safeValueOf for raw values that are not listed here.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the three known raw values, with UNKNOWN__ left out.
     */
    val type: EnumType = EnumType("PlatformVersionApp", listOf("android", "china", "ios"))

    /**
     * Every value except UNKNOWN__
     */
    val knownEntries: List<PlatformVersionApp>
      get() = PlatformVersionApp.entries.subList(0, PlatformVersionApp.entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    /**
     * knownEntries drops the last constant, so UNKNOWN__ must stay declared last.
     */
    fun knownValues(): Array<PlatformVersionApp> = knownEntries.toTypedArray()

    /**
     * Match is exact and case-sensitive, so "Android" or "" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PlatformVersionApp {
      return when (rawValue) {
        "android" -> android
        "china" -> china
        "ios" -> ios
        else -> UNKNOWN__
      }
    }
  }
}
