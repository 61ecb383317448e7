/*
 * Wraps the Google Play Billing client for in-app products listed in a bundled JSON config. The
 * constructor reads the config into a map from item id to Play sku, connects to billing and, once
 * connected, queries the sku details, storing each as a BillingItem with a formatted price.
 * purchaseItem and restorePurchases store the caller's listener in one shared field, and the
 * asynchronous billing callbacks report to it; purchaseItem also records pendingItem, so later
 * results can name the requested id. Because both are single fields, a new call redirects the
 * results of any earlier call that is still in flight.
 */
package org.cocos2dx.cpp.activity

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingModule(context: Context) {
    /**
     * id is the config key, sku the Play product id, priceWithCurrencyCode the string built in
     * initBillingItems, and skuDetails is what purchaseItem passes to launch the flow.
     */
    data class BillingItem(val id: String, val sku: String, val priceWithCurrencyCode: String, val skuDetails: SkuDetails)

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the one it needs.
     */
    interface PurchaseListener {
        fun onPurchaseSuccess(itemId: String) {}
        fun onPurchaseFailed(itemId: String, reason: String) {}
    }

    internal val TAG = "BillingModule"

    private val billingClient: BillingClient
    private var purchaseListener: PurchaseListener? = null
    /**
     * Set by purchaseItem and read by the purchase and acknowledgement callbacks to name the item
     * in their results; null when the requested id was not found, which makes those callbacks
     * report an empty id.
     */
    private var pendingItem: BillingItem? = null
    /**
     * Filled only after the connection succeeds and the sku query returns, so earlier lookups find
     * nothing.
     */
    private val billingItems: MutableList<BillingItem> = mutableListOf()

    /**
     * Reports onPurchaseSuccess once for every sku of every history record, without checking the
     * response code; a sku with no matching BillingItem is reported with an empty id, and a null
     * or empty history triggers no callback at all.
     */
    private val purchaseHistoryResponseListener = PurchaseHistoryResponseListener{ billingResult: BillingResult, historyRecords: MutableList<PurchaseHistoryRecord>? ->
        if (!historyRecords.isNullOrEmpty()) {
            for (record in historyRecords) {
                for (sku in record.skus) {
                    val itemId = billingItems.find { it.sku == sku }?.id ?: ""
                    purchaseListener?.onPurchaseSuccess(itemId)
                }
            }
        }
    }

    /**
     * Turns the purchase flow's response code into listener calls: 0 goes to handlePurchases, 7
     * (already owned) is treated as success for the pending item, and every other code fails with
     * a text reason.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            when(billingResult.responseCode) {
                -3 -> {
                    purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "time ran out")
                }
                -2 -> {
                    purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "not supported on this device")
                }
                -1 -> {
                    purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "service disconnected")
                }
                0 -> {
                    handlePurchases(purchases)
                }
                1 -> {
                    purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "cancelled")
                }
                3 -> {
                    purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "billing is not available")
                }
                4 -> {
                    purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "item is not available")
                }
                5 -> {
                    purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "wrong service configuration")
                }
                7 -> {
                    handleItemAlreadyOwned(pendingItem)
                }
                8 -> {
                    purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "item is not owned")
                }
                else -> {
                    purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "error purchasing item")
                }
            }
        }

    init {
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        // Runs synchronously before connecting; a missing asset or missing JSON path throws here
        // and the module is never built.
        val idToSkuHashMap = parseBillingConfigAndGetResult(context)

        // billing items can only be queried once the connection to billing is established
        connectToBilling {
            if (it) {
                // initBillingItems queries the sku details for all configured id's and sku's
                initBillingItems(idToSkuHashMap)
            } else {
                Log.d(TAG, "billing is not connected")
            }
        }
    }

    /**
     * Replaces any earlier listener, so callbacks from a purchase still running now go to this
     * one.
     */
    fun restorePurchases(listener: PurchaseListener) {
        this.purchaseListener = listener
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, purchaseHistoryResponseListener)
    }

    fun purchaseItem(activity: Activity, itemId: String, listener: PurchaseListener) {
        this.purchaseListener = listener
        // Overwrites the previous pendingItem even when the id is unknown, leaving it null.
        pendingItem = billingItems.find{ it.id == itemId }

        // skuDetails is non-nullable in BillingItem, so this is true only when no item matched the
        // id, for example before the sku query has finished.
        if (pendingItem?.skuDetails == null) {
            listener.onPurchaseFailed(itemId, "item not found")
            return
        }

        // The non-null assertion holds because the check above returned whenever pendingItem was
        // null.
        val billingResponse = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(pendingItem!!.skuDetails).build())
        billingResponse.responseCode

    }

    /**
     * A null list fails with an empty id. Only purchases in PURCHASED state that are not yet
     * acknowledged produce a callback; pending or already acknowledged ones are passed over
     * silently.
     */
    private fun handlePurchases(purchases: List<Purchase>?) {
        if (purchases == null) {
            purchaseListener?.onPurchaseFailed("", "purchase is empty")
            return
        }

        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                    // Each acknowledgement reports under pendingItem's id rather than the
                    // purchase's own sku, so several purchases in one update all report the same
                    // id.
                    CoroutineScope(Dispatchers.IO).launch {
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                            when(it.responseCode) {
                                0 -> purchaseListener?.onPurchaseSuccess(pendingItem?.id ?: "")
                                -3 ->       purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "time ran out")
                                -2 ->       purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "not supported on this device")
                                -1 ->       purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "service disconnected")
                                1 ->        purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "cancelled")
                                3 ->        purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "billing is not available")
                                4 ->        purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "item is not available")
                                5 ->        purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "wrong service configuration")
                                // Mirrors the purchase listener: an already-owned result counts as
                                // success for the pending item.
                                7 ->      handleItemAlreadyOwned(pendingItem)
                                8 ->        purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "item is not owned")
                                else ->     purchaseListener?.onPurchaseFailed(pendingItem?.id ?: "", "error purchasing item")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null item means the result can't be tied to a requested id, so it is reported as a failure
     * with an empty id.
     */
    private fun handleItemAlreadyOwned(item: BillingItem?) {
        if (item == null) {
            purchaseListener?.onPurchaseFailed("", "developer error")
        } else {
            purchaseListener?.onPurchaseSuccess(item.id)
        }
    }

    /**
     * Returns an empty string for an unknown id or before the sku query has filled billingItems.
     */
    fun getProductPriceById(productId: String): String {
        return billingItems.find{it.id == productId}?.priceWithCurrencyCode ?: ""
    }

    /**
     *   config item key            Play Store sku
     *    "18"              ->            "com.example.pack"
     *    ...
     *
     *    Queries the sku details of all configured skus and stores them as billing items.
     */
    private fun initBillingItems(parseBillingConfigResult: HashMap<String, String>) {
        // One sku per config entry; if two entries share a sku, that sku is queried twice.
        val skuList = parseBillingConfigResult.values.toMutableList()

        querySkuDetails(skuList) { billingResult, skuDetails ->
            if (skuDetails != null) {
                for (details in skuDetails) {
                    // Reverse lookup from sku to config key; when several keys map to the same
                    // sku, only the first one found gets this BillingItem.
                    val id     = parseBillingConfigResult.entries.find { it.value== details.sku }?.key ?: ""
                    val sku    = details.sku
                    // Keeps only digits, dots, commas and spaces, then appends the currency code:
                    // "$1.99" with "USD" becomes "1.99 USD", and "€1,99" with "EUR" becomes "1,99
                    // EUR".
                    val price  = details.price.replace(Regex("[^0-9., ]"), "") + " " + details.priceCurrencyCode
                    billingItems.add(BillingItem(id, sku, price, details))
                }
            }
        }
    }

    private fun querySkuDetails(skuList: MutableList<String>, handleSkuQueryResultListener: SkuDetailsResponseListener) {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
        skuDetailsParams.setSkusList(skuList)
            .setType(BillingClient.SkuType.INAPP)

        // Queries in-app products only; the listener runs asynchronously with a null list on
        // failure, which initBillingItems skips.
        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), handleSkuQueryResultListener)
    }

    private fun parseBillingConfigAndGetResult(context: Context): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Expects an object at android.iap.items whose keys are item ids and whose values carry an
        // "id" string, e.g. {"android":{"iap":{"items":{"18":{"id":"com.example.pack"}}}}} yields
        // "18" -> "com.example.pack".
        val stream = context.assets.open("sdkbox_config.json")

        // The buffer is sized by available() and filled with a single read call.
        val size = stream.available()
        val buffer = ByteArray(size)

        stream.read(buffer)
        val json = String(buffer)

        val result = JsonParser.parseString(json).asJsonObject
        val items = result.getAsJsonObject("android").getAsJsonObject("iap").getAsJsonObject("items").entrySet()

        items.forEach(){
            val sku = it.value.asJsonObject.get("id").asString
            map[it.key] = sku
        }

        Log.d(TAG, "billing items initialized")

        return map
    }

    private fun connectToBilling(callback: (Boolean) -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only response code 0 counts as connected; every other setup result reports
                // false.
                if (billingResult.responseCode == 0) {
                    callback(true)
                    Log.d(TAG, "connection to billing successful")
                } else {
                    callback(false)
                    Log.d(TAG, "connection to billing failed")
                }
            }
            // A dropped connection also reports false; nothing here reconnects, so later calls run
            // on a disconnected client.
            override fun onBillingServiceDisconnected() {
                callback(false)
                Log.d(TAG, "disconnecting from billing")
            }
        })
    }
}
