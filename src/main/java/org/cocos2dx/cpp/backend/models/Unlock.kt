/*
 * One unlock with an expiry, a Content or Subscription type and its udks; optional fields default
 * to -1, empty strings or false when omitted.
 */
package org.cocos2dx.cpp.backend.models

data class Unlock(
    val expireDate: String,
    val type: Type,
    val udks: List<String>,
    val daysUnlocked: Int = -1,
    val activatedAt: String = "",
    val colorbox: Boolean = false,
    val id : String = "",
    val code: String = "",
    val createDate : String = "",
    val dormant: Boolean = false,
    val dormantReason: String = "",
) {
    enum class Type {
        Content,
        Subscription,
    }
}
