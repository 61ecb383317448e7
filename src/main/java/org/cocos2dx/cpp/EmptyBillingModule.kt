/*
 * Implements IBillingModule with no billing at all. Every method returns at once, the listener is
 * never stored, and no purchase callback ever fires. Queries report products as unavailable and
 * purchases as disabled.
 */
package org.cocos2dx.cpp

import android.app.Activity
import android.content.Intent
import org.cocos2dx.cpp.activity.IBillingModule

class EmptyBillingModule : IBillingModule {

    /**
     * The listener is discarded, so a caller waiting for a purchase or restore result never hears
     * back.
     */
    override fun setBillingListener(billingListener: IBillingModule.BillingListener) {
        // Stub implementation
    }

    override fun setupBilling(activity: Activity) {
        // Stub implementation
    }

    override fun purchaseItem(
        activity: Activity,
        itemUdk: String,
        triggerExecutionId: String,
    ) {
        // Stub implementation
    }

    override fun restorePurchases(activity: Activity) {
        // Stub implementation
    }

    /**
     * Every item id is reported as unavailable.
     */
    override fun productAvailable(itemUdk: String): Boolean {
        // Stub implementation
        return false
    }

    /**
     * Always false, so any caller checking this treats purchasing as turned off.
     */
    override fun purchasesEnabled(): Boolean {
        // Stub implementation
        return false
    }

    /**
     * Always returns an empty string for every product id.
     */
    override fun getProductPriceByUdk(productId: String): String {
        // Stub implementation
        return ""
    }

    override fun refundProduct(token: String) {
        // Stub implementation
    }

    /**
     * Activity results are ignored, including any that a billing flow would produce.
     */
    override fun getActivityResult(requestCode: Int, data: Intent?, activity: Activity) {
        // Stub implementation
    }

}
