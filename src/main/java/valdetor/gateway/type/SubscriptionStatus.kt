/*
 * Maps the schema's SubscriptionStatus strings to enum constants, with UNKNOWN__ declared last as
 * the fallback for unmapped values. The companion's type lists the seven schema names without
 * UNKNOWN__. knownEntries trims that fallback off the end, and safeValueOf converts a raw string
 * without throwing.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

/**
 * Subscription status
 */
@Suppress("NAME_SHADOWING", "ClassName")
enum class SubscriptionStatus(
  val rawValue: String,
) {
  active("active"),

  cancelled("cancelled"),

  expired("expired"),

  gracePeriod("gracePeriod"),

  onHold("onHold"),

  paused("paused"),

  replaced("replaced"),
  /**
   * An enum value that has not been mapped yet
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "SubscriptionStatus",
      listOf(
        "active",
        "cancelled",
        "expired",
        "gracePeriod",
        "onHold",
        "paused",
        "replaced",
      ),
    )

    /**
     * Eight entries give subList(0, 7), so the result runs from active to replaced and leaves out
     * UNKNOWN__.
     */
    val knownEntries: List<SubscriptionStatus>
      get() = entries.subList(0, entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith(
        "this.knownEntries",
      ),
    )
    @Suppress("DEPRECATION")
    fun knownValues(): kotlin.Array<SubscriptionStatus> = knownEntries.toTypedArray()

    /**
     * A case mismatch such as "Active" falls to the else branch and returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SubscriptionStatus = when (rawValue) {
      "active" -> active
      "cancelled" -> cancelled
      "expired" -> expired
      "gracePeriod" -> gracePeriod
      "onHold" -> onHold
      "paused" -> paused
      "replaced" -> replaced
      else -> UNKNOWN__
    }
  }
}
