/*
 * Converts gateway GraphQL fragments for profiles, subscriptions, unlocks and tokens into the
 * app's backend models. Subscription fragments go through toParticipantSubscription, using the
 * type and status helpers. The participant builder then picks a displayed subscription and a
 * code-subscription expiry from the mapped list. getUnlockedItems flattens unlock fragments into
 * UnlockedItem rows by choosing one unlock variant per fragment and passing its shared metadata to
 * makeUnlockedItems. The functions keep no state; only the participant builder reads the stored
 * user.
 */
package org.cocos2dx.cpp.backend.apollo.mappers

import valdetor.gateway.fragment.ClaygroundProfileFragment
import valdetor.gateway.fragment.ClaygroundUnlockFragment
import valdetor.gateway.fragment.ProfileFragment
import valdetor.gateway.fragment.ProfileWithTokensFragment
import valdetor.gateway.fragment.SubscriptionFragment
import valdetor.gateway.fragment.TokensFragment
import valdetor.gateway.type.ElementType
import valdetor.gateway.type.SubscriptionDuration
import valdetor.gateway.type.SubscriptionStatus
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.backend.models.ClaygroundParticipant
import org.cocos2dx.cpp.backend.models.ParticipantSubscription
import org.cocos2dx.cpp.backend.models.Role
import org.cocos2dx.cpp.backend.models.Tokens
import org.cocos2dx.cpp.backend.models.Unlock
import org.cocos2dx.cpp.backend.models.UnlockedItem
import org.cocos2dx.cpp.backend.models.UnlockedItemType
import org.cocos2dx.cpp.backend.models.User
import org.cocos2dx.cpp.backend.models.UserWithTokens
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

/**
 * Subscriptions are sorted by expireDate as strings, newest first, so an entry with no expiry ("")
 * sorts after every dated one. The displayed subscription is the first active one in that order,
 * else the first of all, and is null only when the list is empty.
 */
fun ClaygroundProfileFragment.toClaygroundParticipant(): ClaygroundParticipant {
    val subscriptions = subscriptions
        .map { it.subscriptionFragment.toParticipantSubscription() }
        .sortedByDescending { it.expireDate }
    val activeAccountSubscription = subscriptions.firstOrNull { it.isActive() }
    // Email comes from the locally stored user rather than the fragment, and a stored empty email
    // becomes null. isMe is always true here.
    return ClaygroundParticipant(
        id = id,
        role = Role.Owner,
        null,
        name = name,
        email = SharedPreferencesHelper.getUser(Linker.applicationContext)?.email?.ifEmpty { null },
        imageUrl = imageUrl,
        birthday = birthDate?.toString(),
        isMe = true,
        nameColor = nameColor,
        subscriptionActive = subscriptionActive,
        subscription = activeAccountSubscription ?: subscriptions.firstOrNull(),
        codeSubscriptionExpireDate = getCodeSubscriptionExpireDate(subscriptions),
    )
}

/**
 * The list arrives already sorted in descending order, so this returns the expiry of the code
 * subscription whose date string sorts highest. It returns null when there is none, and "" when
 * that subscription has no expiry.
 */
private fun getCodeSubscriptionExpireDate(subscriptions: List<ParticipantSubscription>): String? {
    val codeSubscription = subscriptions.firstOrNull { sub ->
        sub.type == ParticipantSubscription.Type.FreeAccessByCode
    }
    return codeSubscription?.expireDate
}

/**
 * A missing expiry date becomes an empty string rather than null, which places such entries last
 * in toClaygroundParticipant's descending sort.
 */
fun SubscriptionFragment.toParticipantSubscription(): ParticipantSubscription {
    return ParticipantSubscription(
        id = id,
        expireDate = this.expiryDate?.toString() ?: "",
        status = this.status.toParticipantSubscriptionStatus(),
        type = this.toParticipantSubscriptionType(),
    )
}

/**
 * The expiry date is carried in expireDate; daysUnlocked is -1 when the server sends no value.
 */
fun SubscriptionFragment.toUnlock(): Unlock {
    return Unlock(
        expireDate = this.expiryDate?.toString() ?: "",
        type = Unlock.Type.Subscription,
        udks = emptyList(),
        daysUnlocked = this.daysAddedLast?: -1
    )
}

fun SubscriptionFragment.toParticipantSubscriptionType(): ParticipantSubscription.Type {
    return when {
        // The name check comes first, so a code subscription that also carries a monthly or annual
        // duration is still FreeAccessByCode. Any other duration maps to Unknown.
        this.name == "SUB_BY_CODE" -> ParticipantSubscription.Type.FreeAccessByCode
        this.duration == SubscriptionDuration.monthly -> ParticipantSubscription.Type.Monthly
        this.duration == SubscriptionDuration.annual -> ParticipantSubscription.Type.Annual
        else -> ParticipantSubscription.Type.Unknown
    }
}

/**
 * Each listed status maps one to one; any other value falls to Unknown rather than throwing.
 */
fun SubscriptionStatus.toParticipantSubscriptionStatus(): ParticipantSubscription.Status {
    return when (this) {
        SubscriptionStatus.cancelled -> ParticipantSubscription.Status.Cancelled
        SubscriptionStatus.expired -> ParticipantSubscription.Status.Expired
        SubscriptionStatus.gracePeriod -> ParticipantSubscription.Status.GracePeriod
        SubscriptionStatus.active -> ParticipantSubscription.Status.Active
        SubscriptionStatus.paused -> ParticipantSubscription.Status.Paused
        SubscriptionStatus.replaced -> ParticipantSubscription.Status.Replaced
        SubscriptionStatus.onHold -> ParticipantSubscription.Status.OnHold
        else -> ParticipantSubscription.Status.Unknown
    }
}

/**
 * Each fragment yields its own rows, concatenated in input order. The variant is the first
 * non-null of code, direct and in-app-purchase unlock. Inside run, it still names the outer
 * fragment, so element names come from the fragment while dates, id and flags come from the
 * variant. A null owner gives an empty ownerName.
 */
fun List<ClaygroundUnlockFragment>.getUnlockedItems() =
    flatMap {
        val ownerName = it.owner?.name ?: ""
        when {
            // Only code unlocks can be dormant: one without activatedAt is marked dormant, and its
            // activatedAt becomes "".
            it.onUnlockByCode != null ->
                it.onUnlockByCode.run {
                    it.elements.map { element -> element.name to element.elementType.toUnlockedItemType() }
                        .makeUnlockedItems(
                            allActivated = allActivated,
                            ownerName = ownerName,
                            expireDate = expireDate?.toString() ?: "",
                            id = id,
                            code = code ?: "",
                            createDate = createDate.toString(),
                            activatedAt = activatedAt?.toString() ?: "",
                            colorbox = colorbox,
                            dormant = activatedAt == null
                        )
                }

            it.onUnlockDirect != null ->
                it.onUnlockDirect.run {
                    it.elements.map { element -> element.name to element.elementType.toUnlockedItemType() }
                        .makeUnlockedItems(
                            allActivated = allActivated,
                            ownerName = ownerName,
                            expireDate = expireDate?.toString() ?: "",
                            id = id,
                            activatedAt = activatedAt?.toString() ?: "",
                        )
                }

            // In-app purchases never expand to all content and carry only id and owner; every
            // other field keeps its default.
            it.onUnlockByInAppPurchase != null ->
                it.onUnlockByInAppPurchase.run {
                    it.elements.map { element -> element.name to element.elementType.toUnlockedItemType() }
                        .makeUnlockedItems(
                            ownerName = ownerName,
                            allActivated = false,
                            id = id,
                        )
                }

            else -> {
                // With no variant present, rows get only the element name, type and owner.
                it.elements.map { element -> element.name to element.elementType.toUnlockedItemType() }
                    .makeUnlockedItems(ownerName = ownerName)
            }
        }
    }

/**
 * With allActivated, the element list is discarded and replaced by one AllContent row with udk
 * "all-content", so three elements give one row, not three. Every row shares the same metadata.
 */
private fun List<Pair<String, UnlockedItemType>>.makeUnlockedItems(
    allActivated: Boolean = false,
    ownerName: String,
    expireDate: String = "",
    id: String = "",
    code: String = "",
    createDate: String = "",
    activatedAt: String = "",
    colorbox: Boolean = false,
    dormant: Boolean = false,
) = (if (allActivated) listOf("all-content" to UnlockedItemType.AllContent) else this)
    .map { (name, type) ->
        UnlockedItem(
            udk = name,
            type = type,
            ownerName = ownerName,
            expireDate = expireDate,
            id = id,
            code = code,
            createDate = createDate,
            activatedAt = activatedAt,
            colorbox = colorbox,
            dormant = dormant,
        )
    }

/**
 * Any element type other than figure or set is treated as Character.
 */
fun ElementType.toUnlockedItemType(): UnlockedItemType {
    return when (this) {
        ElementType.figure -> UnlockedItemType.Character
        ElementType.set -> UnlockedItemType.Set
        else -> UnlockedItemType.Character
    }
}

fun ProfileWithTokensFragment.toUserWithTokens() =
    UserWithTokens(
        user = this.profile.profileFragment.toUser(),
        tokens = this.tokens.tokensFragment.toTokens(),
    )

/**
 * A null email becomes "" and a null emailVerified becomes false; the fifth argument is always
 * true.
 */
fun ProfileFragment.toUser() =
    User(
        id = id,
        name = name,
        email = email ?: "",
        emailVerified = emailVerified == true,
        true,
    )

/**
 * Tokens receives accessToken then refreshToken by position, so this order must match its
 * constructor.
 */
fun TokensFragment.toTokens() =
    Tokens(accessToken, refreshToken)
