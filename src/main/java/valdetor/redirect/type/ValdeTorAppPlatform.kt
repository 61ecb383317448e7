/*
 * Maps platform names to enum constants, with UNKNOWN__ as the fallback for any name outside the
 * two values the schema's EnumType lists.
 */
package valdetor.redirect.type

import com.apollographql.apollo.api.EnumType
import kotlin.ReplaceWith

enum class ValdeTorAppPlatform(val rawValue: String) {
  android("android"),
  ios("ios"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ValdeTorAppPlatform",
      values = listOf(
        "android",
        "ios"
      )
    )

    // All entries except the trailing UNKNOWN__ fallback
    val knownEntries: List<ValdeTorAppPlatform>
      get() = entries.subList(0, entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    /**
     * Builds a new array from knownEntries on each call.
     */
    fun knownValues(): Array<ValdeTorAppPlatform> = knownEntries.toTypedArray()

    /**
     * The match is exact and case-sensitive: "ios" gives ios, but "IOS" gives UNKNOWN__ rather
     * than throwing the way valueOf would.
     */
    fun safeValueOf(rawValue: String): ValdeTorAppPlatform {
      return when(rawValue) {
        "android" -> android
        "ios" -> ios
        else -> UNKNOWN__
      }
    }
  }
}
