/*
 * Client enum for ActivationRange in which UNKNOWN__ absorbs any raw string the schema list lacks,
 * so parsing never fails.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

public enum class ActivationRange(public val rawValue: String) {
  all("all"),
  single("single"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
      "ActivationRange",
      listOf(
                "all",
                "single"
            )
    )

    // All entries except the trailing UNKNOWN__ placeholder
    public val knownEntries: List<ActivationRange>
      get() = ActivationRange.entries.subList(0, ActivationRange.entries.size - 1)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<ActivationRange> = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "single" gives single, while "Single" or any
     * unlisted value gives UNKNOWN__ without throwing.
     */
    public fun safeValueOf(rawValue: String): ActivationRange = when (rawValue) {
      "all" -> all
      "single" -> single
      else -> UNKNOWN__
    }
  }
}
