/*
 * Turns one startup query result into a StartupResponse by running four independent extractors
 * over it: the clayground with its participants and unlocks, the country retailers, the store URL
 * and the collection post limits.
 */
package org.cocos2dx.cpp.backend.apollo.mappers

import valdetor.gateway.StartupQueriesQuery
import org.cocos2dx.cpp.backend.models.Clayground
import org.cocos2dx.cpp.backend.models.CollectionPostLimits
import org.cocos2dx.cpp.backend.models.StartupResponse

fun StartupQueriesQuery.Data.toStartupResponse() =
    StartupResponse(
        clayground = toClayground(),
        retailers = toRetailers(),
        storeUrl = toStoreUrl(),
        limits = toCollectionPostLimits()
    )

/**
 * CollectionPostLimits is built by position: the per-profile maximum, then the
 * per-character-per-profile maximum, then the current post count.
 */
private fun StartupQueriesQuery.Data.toCollectionPostLimits() =
    this.charPostsCustomLimits.run {
        CollectionPostLimits(
            maxPostsPerProfile,
            maxPostPerCharacterPerProfile,
            myCurrentPosts
        )
    }

/**
 * With no clayground, this builds a placeholder with id "-1" and an empty createDate. The own profile is
 * its only participant, and it keeps the same unlocks.
 */
private fun StartupQueriesQuery.Data.toClayground(): Clayground {
    // The participant and the unlocked items are built before the branch, so the real clayground
    // and the placeholder receive the same values.
    val claygroundParticipant = this.profileMine.claygroundProfileFragment.toClaygroundParticipant()
    val unlockedItems = unlocks.map { it.claygroundUnlockFragment }.getUnlockedItems()
    return this.clayground?.claygroundFragment?.toClayground(
        me = claygroundParticipant,
        unlockedItems = unlockedItems
    ) ?: Clayground(
        id = "-1",
        createDate = "",
        participants = listOf(claygroundParticipant),
        unlockedItems = unlockedItems
    )
}

/**
 * Retailers keep the order of retailersByCountry.
 */
private fun StartupQueriesQuery.Data.toRetailers() =
    retailersByCountry.map { it.retailerFragment.toCountryRetailer() }

private fun StartupQueriesQuery.Data.toStoreUrl() = this.productsStoreUrl.url
