/*
 * Converts the ProfileAuthActionType GraphQL enum between raw strings and constants, falling back
 * to UNKNOWN__ so a value outside the list still parses.
 */
package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

enum class ProfileAuthActionType(
  val rawValue: String
) {
  emailVerification("emailVerification"),

  passwordReset("passwordReset"),

  /**
   * Returned by safeValueOf for raw values that are not listed here.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only the two known raw values appear here, and UNKNOWN__ is excluded.
     */
    val type: EnumType = EnumType("ProfileAuthActionType", listOf("emailVerification",
        "passwordReset"))

    /**
     * Every value except UNKNOWN__
     */
    val knownEntries: List<ProfileAuthActionType>
      get() = ProfileAuthActionType.entries.subList(0, ProfileAuthActionType.entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<ProfileAuthActionType> = knownEntries.toTypedArray()

    /**
     * Exact string match: "emailVerification" gives emailVerification, while "EmailVerification"
     * or any other string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProfileAuthActionType {
      return when (rawValue) {
        "emailVerification" -> emailVerification
        "passwordReset" -> passwordReset
        else -> UNKNOWN__
      }
    }
  }
}
