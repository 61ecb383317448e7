/*
 * One udk with its type, owner name and expiry; the remaining fields default to empty strings or
 * false.
 */
package org.cocos2dx.cpp.backend.models

data class UnlockedItem(
    val udk: String,
    val type: UnlockedItemType,
    val ownerName: String,
    val expireDate: String,
    val id: String = "",
    val code: String = "",
    val createDate: String = "",
    val activatedAt: String = "",
    val colorbox: Boolean = false,
    val dormant: Boolean = false,
)
