/*
 * Maps the raw strings of a GraphQL enum to Kotlin constants, with UNKNOWN__ standing for any
 * string this client does not list. The companion's EnumType lists only the two known raw values,
 * and safeValueOf parses leniently: unlike valueOf, it never throws.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

enum class UnlockResultDormantReason(val rawValue: String) {
  active_subscription("active_subscription"),

  already_has_access("already_has_access"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
          name = "UnlockResultDormantReason",
          values = listOf("active_subscription", "already_has_access")
        )

    // All entries except the trailing UNKNOWN__ fallback
    val knownEntries: List<UnlockResultDormantReason>
      get() = UnlockResultDormantReason.entries.subList(
          0,
          UnlockResultDormantReason.entries.size - 1
        )

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    fun knownValues(): Array<UnlockResultDormantReason> = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "ACTIVE_SUBSCRIPTION" or any other unlisted string
     * gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UnlockResultDormantReason = when (rawValue) {
      "active_subscription" -> active_subscription
      "already_has_access" -> already_has_access
      else -> UNKNOWN__
    }
  }
}
