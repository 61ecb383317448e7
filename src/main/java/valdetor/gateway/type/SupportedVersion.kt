/*
 * Maps the app-version support states to enum constants, with UNKNOWN__ last as the fallback.
 * safeValueOf converts raw strings without throwing, and knownEntries lists only the three schema
 * values.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

/**
 * Support version of the app
 */
@Suppress("NAME_SHADOWING", "ClassName")
enum class SupportedVersion(
  val rawValue: String,
) {
  deprecated("deprecated"),

  outdated("outdated"),

  supported("supported"),
  /**
   * An enum value that has not been mapped yet
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "SupportedVersion",
      listOf(
        "deprecated",
        "outdated",
        "supported",
      ),
    )

    /**
     * Four entries give subList(0, 3), which is deprecated, outdated and supported.
     */
    val knownEntries: List<SupportedVersion>
      get() = entries.subList(0, entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith(
        "this.knownEntries",
      ),
    )
    /**
     * Builds a new array from knownEntries on each call.
     */
    @Suppress("DEPRECATION")
    fun knownValues(): kotlin.Array<SupportedVersion> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): SupportedVersion = when (rawValue) {
      "deprecated" -> deprecated
      "outdated" -> outdated
      "supported" -> supported
      else -> UNKNOWN__
    }
  }
}
