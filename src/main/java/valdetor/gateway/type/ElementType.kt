/*
 * Maps the schema enum's raw strings to Kotlin constants, with UNKNOWN__ taking any value the
 * client does not recognise.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

enum class ElementType(val rawValue: String) {
  figure("figure"),

  set("set"),

  /**
   * Must stay last, because knownEntries drops the final entry: 3 entries give subList(0, 2),
   * which is figure and set.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "ElementType", values = listOf("figure", "set"))

    // Every entry except the trailing UNKNOWN__ fallback
    val knownEntries: List<ElementType>
      get() = entries.subList(0, entries.size - 1)

    /**
     * The match is exact and case-sensitive, so "Figure" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ElementType = when (rawValue) {
      "figure" -> figure
      "set" -> set
      else -> UNKNOWN__
    }

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<ElementType> = knownEntries.toTypedArray()
  }
}
