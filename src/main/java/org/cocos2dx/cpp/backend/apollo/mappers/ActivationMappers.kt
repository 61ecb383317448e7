/*
 * Turns an unlock fragment into the app's Unlock model and into a list of per-element Activation
 * entries, and maps the activation range enum to a code type. Both fragment mappers check the
 * direct, by-code and in-app-purchase variants in that order and use the first one that is
 * non-null. When none of the three is set, they return an empty result.
 */
package org.cocos2dx.cpp.backend.apollo.mappers

import valdetor.gateway.fragment.UnlockFragment
import valdetor.gateway.type.ActivationRange
import valdetor.gateway.type.ElementType

import org.cocos2dx.cpp.backend.models.Activation
import org.cocos2dx.cpp.backend.models.Unlock
import org.cocos2dx.cpp.models.ActivationCodeType

/**
 * When allActivated is true, udks collapses to the single entry "all-content" instead of listing
 * element names. A missing expireDate or activatedAt becomes an empty string.
 */
fun UnlockFragment.toUnlock(): Unlock {
    return when {
        onUnlockDirect != null -> with(onUnlockDirect) {
            Unlock(
                expireDate = expireDate?.toString() ?: "",
                type = Unlock.Type.Content,
                udks = if(allActivated) listOf("all-content")
                        else elements.map { it.name },
                activatedAt = activatedAt?.toString() ?: "",
                colorbox = false,
                id = id
            )
        }
        // Only the by-code variant fills code, createDate, dormant and dormantReason. A null
        // activatedAt marks the unlock dormant, and a missing code or dormantReason falls back to
        // an empty string.
        onUnlockByCode != null-> with(onUnlockByCode) {
            Unlock(
                expireDate = expireDate?.toString() ?: "",
                type = Unlock.Type.Content,
                udks = if(allActivated) listOf("all-content")
                        else elements.map { it.name },
                activatedAt = activatedAt?.toString() ?: "",
                colorbox = colorbox,
                id = id,
                code = code ?: "",
                createDate = createDate.toString(),
                dormant = activatedAt == null,
                dormantReason = dormantReason?.rawValue ?: ""
            )
        }
        // The in-app purchase variant always lists every element name and sets expireDate to an
        // empty string.
        onUnlockByInAppPurchase != null -> with(onUnlockByInAppPurchase) {
            Unlock(
                expireDate = "",
                type = Unlock.Type.Content,
                udks = elements.map { it.name },
                id = id
            )
        }
        else -> {
            // This fallback has no id and no elements and is used when no variant is present.
            Unlock(
                expireDate = "",
                type = Unlock.Type.Content,
                udks = emptyList()
            )
        }
    }
}

/**
 * Each element becomes one Activation, with its name placed in set or figure according to
 * elementType. An element of any other type yields an Activation whose set and figure are both
 * null.
 */
fun UnlockFragment.toActivations(): List<Activation> {
    return when {
        onUnlockDirect != null -> with(onUnlockDirect) {
            // With allActivated, the whole element list is replaced by one "all-content" set entry
            // that carries the unlock's expiry.
            if (allActivated) {
                listOf(Activation(set = "all-content", figure = null, expirationDate = expireDate?.toString()))
            } else {
                elements.map {
                    Activation(
                        set = if (it.elementType == ElementType.set) it.name else null,
                        figure = if (it.elementType == ElementType.figure) it.name else null,
                        expirationDate = expireDate?.toString()
                    )
                }
            }
        }
        onUnlockByCode != null-> with(onUnlockByCode) {
            if (allActivated) {
                listOf(Activation(set = "all-content", figure = null, expirationDate = expireDate?.toString()))
            } else {
                elements.map {
                    Activation(
                        set = if (it.elementType == ElementType.set) it.name else null,
                        figure = if (it.elementType == ElementType.figure) it.name else null,
                        expirationDate = expireDate?.toString()
                    )
                }
            }
        }
        // In-app purchase activations always get a null expirationDate.
        onUnlockByInAppPurchase != null -> with(onUnlockByInAppPurchase) {
            elements.map {
                Activation(
                    set = if (it.elementType == ElementType.set) it.name else null,
                    figure = if (it.elementType == ElementType.figure) it.name else null,
                    expirationDate = null
                )
            }
        }
        else -> listOf()
    }
}

/**
 * This when is exhaustive over the three enum values, and UNKNOWN__ is the Apollo value for server
 * enum values the client does not know.
 */
fun ActivationRange.toActivationCodeType(): ActivationCodeType {
    return when (this) {
        ActivationRange.all -> ActivationCodeType.allContent
        ActivationRange.single -> ActivationCodeType.singleItem
        ActivationRange.UNKNOWN__ -> ActivationCodeType.unknown
    }
}
