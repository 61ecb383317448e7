package valdetor.gateway.type

import com.apollographql.apollo.api.EnumType

enum class AuthEmailLocalisation(
        val rawValue: String
) {
    /**
     * English
     */
    en("en"),

    /**
     * Chinese
     */
    zh("zh"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;
    companion object {
        /**
         * Lists only "en" and "zh"; UNKNOWN__ is not a schema value.
         */
        val type: EnumType = EnumType(
                name = "AuthEmailLocalisation",
                values = listOf(
                        "en",
                        "zh"
                )
        )

        /** Returns a list of known enum values. Similar to [values], but does not contain UNKNOWN__ */
        val knownEntries = values().toList().filter { it != UNKNOWN__ }

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues() = knownEntries.toTypedArray()

        /**
         * Matching is exact, so any other string, including "EN", gives UNKNOWN__ instead of the
         * exception valueOf would throw.
         */
        fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
