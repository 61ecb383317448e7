/*
 * Builds the Clayground model from a server fragment and merges the current user's local profile
 * into the matching participant. toClayground hands me only to the participant whose id equals
 * me.id. toClaygroundParticipant prefers server values for name, image and join date, but local
 * values for name color, subscription state and email. Without a local profile it derives the
 * subscription from the server's active subscription data, mapped through
 * toParticipantSubscription and toParticipantSubscriptionType.
 */
package org.cocos2dx.cpp.backend.apollo.mappers

import valdetor.gateway.fragment.ClaygroundFragment
import valdetor.gateway.type.ClaygroundParticipantRole
import valdetor.gateway.type.SubscriptionDuration

import org.cocos2dx.cpp.backend.models.Clayground
import org.cocos2dx.cpp.backend.models.ClaygroundParticipant
import org.cocos2dx.cpp.backend.models.ParticipantSubscription
import org.cocos2dx.cpp.backend.models.Role
import org.cocos2dx.cpp.backend.models.UnlockedItem

fun ClaygroundFragment.toClayground(me: ClaygroundParticipant, unlockedItems: List<UnlockedItem>) =
    Clayground(
        id = id,
        createDate = createDate.toString(),
        participants = participants
            .map { participant ->
                // Only the participant matching the current user gets the local profile data merged in
                participant.toClaygroundParticipant(me.takeIf { me.id == participant.id })
            },
        unlockedItems = unlockedItems
    )

fun ClaygroundFragment.Participant.toClaygroundParticipant(
    me: ClaygroundParticipant? = null
): ClaygroundParticipant {
    // Takes the first subscription whose isActive() is true after sorting by expireDate
    // descending. Every entry mapped here has the same empty expireDate, so the stable sort keeps
    // the server's order.
    val activeSubscription = claygroundParticipant
        ?.activeSubscriptionData
        ?.map { it.toParticipantSubscription() }
        ?.sortedByDescending { it.expireDate }
        ?.firstOrNull { it.isActive() }

    // isMe is true exactly when a local profile was passed. birthday and
    // codeSubscriptionExpireDate come only from that profile, so they are null for other
    // participants. Without a profile, subscriptionActive is true when the server lists any active
    // subscription data.
    return ClaygroundParticipant(
        id = id,
        role = claygroundParticipant?.role.toRole(),
        joinDate = claygroundParticipant?.joinDate?.toString() ?: me?.joinDate,
        name = name ?: me?.name,
        imageUrl = imageUrl ?: me?.imageUrl,
        birthday = me?.birthday,
        isMe = me != null,
        nameColor = me?.nameColor ?: nameColor,
        subscriptionActive = me?.subscriptionActive ?: !claygroundParticipant?.activeSubscriptionData.isNullOrEmpty(),
        subscription = me?.subscription ?: activeSubscription,
        codeSubscriptionExpireDate = me?.codeSubscriptionExpireDate,
        email = me?.email ?: claygroundParticipant?.email
    )
}

/**
 * A null or unrecognised role defaults to Participant.
 */
fun ClaygroundParticipantRole?.toRole(): Role {
    return when (this) {
        ClaygroundParticipantRole.owner -> Role.Owner
        ClaygroundParticipantRole.participant -> Role.Participant
        else -> Role.Participant
    }
}

/**
 * Every mapped subscription is marked Active and has an empty expireDate.
 */
fun ClaygroundFragment.ActiveSubscriptionDatum.toParticipantSubscription() =
    ParticipantSubscription(
        id = id,
        expireDate = "",
        status = ParticipantSubscription.Status.Active,
        type = toParticipantSubscriptionType()
    )

/**
 * The name check runs first, so a datum named "SUB_BY_CODE" with monthly duration maps to
 * FreeAccessByCode, not Monthly.
 */
fun ClaygroundFragment.ActiveSubscriptionDatum.toParticipantSubscriptionType(): ParticipantSubscription.Type {
    return when {
        name == "SUB_BY_CODE" -> ParticipantSubscription.Type.FreeAccessByCode
        duration == SubscriptionDuration.monthly -> ParticipantSubscription.Type.Monthly
        duration == SubscriptionDuration.annual -> ParticipantSubscription.Type.Annual
        else -> ParticipantSubscription.Type.Unknown
    }
}
