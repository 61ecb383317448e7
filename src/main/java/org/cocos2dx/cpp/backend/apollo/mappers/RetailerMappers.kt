package org.cocos2dx.cpp.backend.apollo.mappers

import valdetor.gateway.fragment.RetailerFragment
import org.cocos2dx.cpp.models.CountryRetailer

/**
 * The retailer's website is kept as website.
 */
fun RetailerFragment.toCountryRetailer(): CountryRetailer {
    return CountryRetailer(
        id = id,
        name = name,
        website = website,
    )
}
