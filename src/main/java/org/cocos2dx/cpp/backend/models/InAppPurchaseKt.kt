/*
 * Turns purchases into JSON strings, one object per element; JvmName sets the class name Java
 * callers see.
 */
@file:JvmName("InAppPurchaseKt")

package org.cocos2dx.cpp.backend.models

import org.json.JSONObject

fun List<InAppPurchase>.toJsonArray(): Array<String> {
    return this.map { inAppPurchase ->
        JSONObject().apply {
            // The productId key is filled from purchaseUdk, and storeCode is not written.
            put("productId", inAppPurchase.purchaseUdk)
            put("transactionId", inAppPurchase.transactionId)
        }.toString()
    }.toTypedArray()
}
