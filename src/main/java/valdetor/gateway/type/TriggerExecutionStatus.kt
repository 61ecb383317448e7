/*
 * Maps the full set of trigger execution statuses to enum constants, with UNKNOWN__ declared last
 * for unmapped values. This set is wider than TriggerExecutionClientStatus, which has only
 * Dismissed and Shown. The companion's type lists the six schema names. knownEntries trims the
 * fallback, and safeValueOf converts raw strings without throwing.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

/**
 * Trigger execution status
 */
@Suppress("NAME_SHADOWING", "ClassName")
enum class TriggerExecutionStatus(
  val rawValue: String,
) {
  Completed("Completed"),

  Dismissed("Dismissed"),

  Expired("Expired"),

  Purchased("Purchased"),

  Returned("Returned"),

  Shown("Shown"),
  /**
   * An enum value that has not been mapped yet
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "TriggerExecutionStatus",
      listOf(
        "Completed",
        "Dismissed",
        "Expired",
        "Purchased",
        "Returned",
        "Shown",
      ),
    )

    /**
     * Seven entries give subList(0, 6), which is Completed through Shown.
     */
    val knownEntries: List<TriggerExecutionStatus>
      get() = entries.subList(0, entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith(
        "this.knownEntries",
      ),
    )
    @Suppress("DEPRECATION")
    fun knownValues(): kotlin.Array<TriggerExecutionStatus> = knownEntries.toTypedArray()

    /**
     * "completed" in lower case does not match and returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TriggerExecutionStatus = when (rawValue) {
      "Completed" -> Completed
      "Dismissed" -> Dismissed
      "Expired" -> Expired
      "Purchased" -> Purchased
      "Returned" -> Returned
      "Shown" -> Shown
      else -> UNKNOWN__
    }
  }
}
