/*
 * Value type for a retailer whose id, name and website all count in equality.
 */
package org.cocos2dx.cpp.models

data class CountryRetailer(val id: String, val name: String, val website: String) {}
