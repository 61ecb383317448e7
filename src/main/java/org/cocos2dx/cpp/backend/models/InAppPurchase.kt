/*
 * Holds purchase identifiers; toString prints storeCode under the label productId, one field per
 * line.
 */
package org.cocos2dx.cpp.backend.models

data class InAppPurchase(
    val purchaseUdk: String,
    val transactionId: String,
    val storeCode: String
) {
    override fun toString(): String {
        return "productId: $storeCode, \n transactionId: $transactionId, \n purchaseUdk: $purchaseUdk"
    }
}
