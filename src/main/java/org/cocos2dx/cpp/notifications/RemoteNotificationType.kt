/*
 * Maps notification type names to enum entries, each carrying a URL path segment; fromString
 * parses type names and fromUrlPath parses paths.
 */
package org.cocos2dx.cpp.notifications

enum class RemoteNotificationType(val urlPath: String) {
    ToSet("set"),
    ToCharacter("character"),
    Banner("banner"),
    Redirect("redirect"),
    RedirectInApp("redirectInApp");

    companion object {
        /**
         * The type names differ from the entry names: for example, "SetPromotion" gives ToSet, and
         * unknown values give null.
         */
        fun fromString(value: String): RemoteNotificationType? {
            return when (value) {
                "SetPromotion" -> ToSet
                "Redirect" -> Redirect
                "ToCharacter" -> ToCharacter
                "BannerPromotion" -> Banner
                "RedirectInApp" -> RedirectInApp
                else -> null
            }
        }
        /**
         * A linear scan over the entries: "banner" gives Banner, and a path that matches no entry
         * gives null.
         */
        fun fromUrlPath(urlPath: String): RemoteNotificationType? {
            for (it in entries) {
                if (urlPath == it.urlPath) {
                    return it
                }
            }

            return null
        }
    }
}
