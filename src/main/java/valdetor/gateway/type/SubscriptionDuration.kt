/*
 * Maps the schema's SubscriptionDuration strings to enum constants, with UNKNOWN__ declared last
 * to catch any value the client does not know. The companion's type lists only the nine schema
 * names. knownEntries drops the final constant, and safeValueOf turns a raw string into a constant
 * without throwing.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

/**
 * Subscription duration
 */
@Suppress("NAME_SHADOWING", "ClassName")
enum class SubscriptionDuration(
  val rawValue: String,
) {
  annual("annual"),

  monthly("monthly"),

  months2("months2"),

  months3("months3"),

  months4("months4"),

  months6("months6"),

  months8("months8"),

  weekly("weekly"),

  weeks4("weeks4"),
  /**
   * An enum value that has not been mapped yet
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "SubscriptionDuration",
      listOf(
        "annual",
        "monthly",
        "months2",
        "months3",
        "months4",
        "months6",
        "months8",
        "weekly",
        "weeks4",
      ),
    )

    /**
     * Depends on UNKNOWN__ staying last: ten entries give subList(0, 9), which is annual through
     * weeks4.
     */
    val knownEntries: List<SubscriptionDuration>
      get() = entries.subList(0, entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith(
        "this.knownEntries",
      ),
    )
    @Suppress("DEPRECATION")
    fun knownValues(): kotlin.Array<SubscriptionDuration> = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "Annual", "" or "UNKNOWN__" all yield UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SubscriptionDuration = when (rawValue) {
      "annual" -> annual
      "monthly" -> monthly
      "months2" -> months2
      "months3" -> months3
      "months4" -> months4
      "months6" -> months6
      "months8" -> months8
      "weekly" -> weekly
      "weeks4" -> weeks4
      else -> UNKNOWN__
    }
  }
}
