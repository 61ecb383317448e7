package org.cocos2dx.cpp.backend.apollo.mappers

import valdetor.gateway.fragment.RetailerFragment
import org.cocos2dx.cpp.models.CountryRetailer

/**
 * The retailer's website becomes href.
 */
fun RetailerFragment.toCountryRetailer(): CountryRetailer {
    return CountryRetailer(
        id = id,
        name = name,
        href = website,
    )
}
