/*
 * Holds the two statuses the client can report for a trigger execution, the type of
 * TriggerExecutionStatusUpdateInput.status. UNKNOWN__ sits last as the fallback, knownEntries
 * drops it, and safeValueOf maps raw strings without throwing.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

@Suppress("NAME_SHADOWING", "ClassName")
enum class TriggerExecutionClientStatus(
  val rawValue: String,
) {
  Dismissed("Dismissed"),

  Shown("Shown"),
  /**
   * An enum value that has not been mapped yet
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "TriggerExecutionClientStatus",
      listOf(
        "Dismissed",
        "Shown",
      ),
    )

    /**
     * Three entries give subList(0, 2), which is Dismissed and Shown.
     */
    val knownEntries: List<TriggerExecutionClientStatus>
      get() = entries.subList(0, entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith(
        "this.knownEntries",
      ),
    )
    @Suppress("DEPRECATION")
    fun knownValues(): kotlin.Array<TriggerExecutionClientStatus> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): TriggerExecutionClientStatus = when (rawValue) {
      "Dismissed" -> Dismissed
      "Shown" -> Shown
      else -> UNKNOWN__
    }
  }
}
