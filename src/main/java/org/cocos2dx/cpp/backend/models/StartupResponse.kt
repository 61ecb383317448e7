/*
 * Groups a clayground, country retailers, a store URL and collection post limits.
 */
package org.cocos2dx.cpp.backend.models

import org.cocos2dx.cpp.models.CountryRetailer

data class StartupResponse(
    val clayground: Clayground,
    val retailers: List<CountryRetailer>,
    val storeUrl : String,
    val limits: CollectionPostLimits,
)
