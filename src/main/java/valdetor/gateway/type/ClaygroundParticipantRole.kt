package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

/**
 * Clayground Role Enum
 */
enum class ClaygroundParticipantRole(
        val rawValue: String
) {
    owner("owner"),

    participant("participant"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;
    companion object {
        /**
         * Holds only "owner" and "participant"; UNKNOWN__ is not a schema value.
         */
        val type: EnumType = EnumType(
                name = "ClaygroundParticipantRole",
                values = listOf(
                        "owner",
                        "participant"
                )
        )

        /** Returns a list of known enum values. Similar to [values], but does not contain UNKNOWN__ */
        val knownEntries = values().toList().filter { it != UNKNOWN__ }

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues() = knownEntries.toTypedArray()

        /**
         * Matching is exact and case-sensitive; "Owner" or an empty string gives UNKNOWN__, never
         * an exception.
         */
        fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
