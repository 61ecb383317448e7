/*
 * Redirect targets keyed by lowercase strings; fromString needs an exact match, so "Main" gives
 * null.
 */
package org.cocos2dx.cpp.notifications

enum class InAppRedirectType(val value: String) {
    Main("main"),
    Profile("profile"),
    Subscription("subscription");

    companion object {
        fun fromString(value: String): InAppRedirectType? {
            for (type in values()) {
                if(value == type.value) { return type }
            }

            return null
        }
    }
}
