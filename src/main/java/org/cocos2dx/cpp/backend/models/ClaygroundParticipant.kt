/*
 * Immutable participant record: role, isMe, nameColor and subscriptionActive are required, while
 * profile, subscription and code-expiry fields may be null.
 */
package org.cocos2dx.cpp.backend.models

data class ClaygroundParticipant(
    val id: String,
    val role: Role,
    val joinDate: String?,
    val name: String?,
    val email: String?,
    val imageUrl: String?,
    val birthday: String?,
    val isMe: Boolean,
    val nameColor: String,
    val subscriptionActive: Boolean,
    val subscription: ParticipantSubscription?,
    val codeSubscriptionExpireDate: String?
)
