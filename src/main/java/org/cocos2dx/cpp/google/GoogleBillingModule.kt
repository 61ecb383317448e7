/*
 * Wraps the Google Play Billing client so the game can list prices, buy one-time items and read
 * owned purchases. Construction builds the client, connects, and then loads store details for the
 * skus in the map from parseBillingConfigAndGetResult into billingItems. That list is the only
 * link between the game's item ids and store skus: lookups in purchaseItem, getProductPriceById
 * and the purchase queries all go through it. A purchase is launched with purchaseItem, and its
 * outcome arrives later through purchasesUpdatedListener and handlePurchases. Both read the
 * callbacks and pendingItem stored by the most recent purchaseItem call, so only the latest
 * purchase is tracked.
 */
package org.cocos2dx.cpp.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.activity.IBillingModule
import org.cocos2dx.cpp.backend.models.InAppPurchase

class GoogleBillingModule : IBillingModule {
    val TAG = "BillingModule"
    private val context: Context = Linker.applicationContext
    private val billingClient: BillingClient
    /**
     * Filled once, in the SKU details response from initBillingItems; until then every lookup by
     * id or sku finds nothing.
     */
    private val billingItems: MutableList<BillingItem> = mutableListOf()

    /**
     * Turns true after the SKU details response has been processed, whether or not any items came
     * back.
     */
    private var billingInitialized: Boolean = false
    /**
     * Holds a single deferred action, so a second checkInit call made before loading finishes
     * replaces the first.
     */
    private var billingInitializedCallback: (() -> Unit)? = null

    /**
     * Set by purchaseItem and invoked from the asynchronous purchase listener and the acknowledge
     * callback; stays null until purchaseItem runs, and then nothing is reported.
     */
    private var successCallback: ((String, InAppPurchase) -> Unit)? = null
    private var errorCallback: ((String, String) -> Unit)? = null

    /**
     * The item whose purchase flow was launched last, set by purchaseItem and testSubscription;
     * callbacks report its id, or an empty string when it is null.
     */
    private var pendingItem: BillingItem? = null

    /**
     * Every response code except OK and ITEM_ALREADY_OWNED becomes an errorCallback call carrying
     * a readable message and pendingItem's id.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Success here only means the store returned purchases; the game's success
                // callback fires later, once each purchase is acknowledged.
                handlePurchases(purchases)
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "cancelled")
            }

            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "item is not owned")
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Reports the first purchase in the returned list as the owned item.
                handleItemAlreadyOwned(pendingItem, purchases?.first()!!)
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "billing is not available")
            }

            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "item is not available")
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "wrong service configuration")
            }

            BillingClient.BillingResponseCode.ERROR -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "error purchasing item")
            }

            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "not supported on this device")
            }

            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "time ran out")
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "service disconnected")
            }

            else -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "error purchasing item")
            }
        }
    }

    /**
     * The client must exist before connecting, because connectToBilling and the later SKU query
     * both use it.
     */
    init {
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // The map's values are queried as skus and its keys become BillingItem ids; it is parsed
        // before connecting so it is ready when the connection callback fires.
        val parseResult = parseBillingConfigAndGetResult(context)
        connectToBilling { connected ->
            if (connected) initBillingItems(parseResult)
            else {
                Log.d(TAG, "billing is not connected")
            }
        }
    }

    override fun setupBilling(activity: Activity) {

    }

    /**
     * Unlike getPurchases, this runs the query at once without waiting for checkInit, so purchases
     * found before billingItems loads come back with empty ids.
     */
    override fun restorePurchases(
        activity: Activity,
        successCallback: (List<Pair<String, InAppPurchase>>) -> Unit,
        errorCallback: (String) -> Unit,
    ) {
        val queryPurchases = QueryPurchasesParams.newBuilder()
        queryPurchases.setProductType(BillingClient.ProductType.INAPP)

        billingClient.queryPurchasesAsync(queryPurchases.build()) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Flattens purchases to one pair per product: a purchase whose products are [a, b]
                // yields two pairs that share its purchase token.
                successCallback(purchases.fold(mutableListOf()) { acc, purchase ->
                    Log.d(
                        TAG,
                        "Purchase state: ${purchase.purchaseState} , ${purchase.purchaseToken}, ${purchase.products}",
                    )
                    acc.addAll(
                        purchase.products.map {
                            // The game id is found by matching the store sku against loaded items;
                            // an unknown sku gives an empty id.
                            billingItems.firstOrNull { item -> item.sku == it }?.id
                                .orEmpty() to InAppPurchase(purchase.purchaseToken, it)
                        },
                    )
                    acc
                })
            } else {
                errorCallback("failed to query purchases")
            }
        }
    }

    override fun getActivityResult(requestCode: Int, data: Intent?, activity: Activity) {

    }

    /**
     * The same owned-purchase query as restorePurchases, but deferred through checkInit until
     * billingItems has been loaded.
     */
    override fun getPurchases(
        successCallback: (List<Pair<String, InAppPurchase>>) -> Unit,
        errorCallback: (String) -> Unit,
    ) {
        checkInit {
            val queryPurchases = QueryPurchasesParams.newBuilder()
            queryPurchases.setProductType(BillingClient.ProductType.INAPP)

            billingClient.queryPurchasesAsync(queryPurchases.build()) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    successCallback(purchases.fold(mutableListOf()) { acc, purchase ->
                        Log.d(
                            TAG,
                            "Purchase state: ${purchase.purchaseState} , ${purchase.purchaseToken}, ${purchase.products}",
                        )
                        acc.addAll(
                            purchase.products.map {
                                billingItems.firstOrNull { item -> item.sku == it }?.id
                                    .orEmpty() to InAppPurchase(purchase.purchaseToken, it)
                            },
                        )
                        acc
                    })
                } else {
                    errorCallback("failed to query purchases")
                }
            }
        }
    }

    // Runs the callback now, or defers it until the billing items are loaded.
    private fun checkInit(callback: () -> Unit) {
        // Before loading finishes the action is only stored, and initBillingItems runs it once the
        // SKU details arrive.
        if (billingInitialized.not()) {
            billingInitializedCallback = callback
        } else {
            callback()
        }
    }

    /**
     * Stores the callbacks and the pending item first, because the listener that reports the
     * result reads them asynchronously.
     */
    override fun purchaseItem(
        activity: Activity,
        itemId: String,
        successCallback: (String, InAppPurchase) -> Unit,
        errorCallback: (String, String) -> Unit,
    ) {
        this.successCallback = successCallback
        this.errorCallback = errorCallback
        val skuDetails = billingItems.firstOrNull { it.id == itemId }
        pendingItem = skuDetails

        // skuDetails is non-null in BillingItem, so this is null only when no loaded item has this
        // id, including before loading has finished.
        if (pendingItem?.skuDetails == null) {
            errorCallback(itemId, "item not found")
            return
        }

        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(pendingItem!!.skuDetails)
            .build()

        // Launching only opens the store screen; the result is delivered to
        // purchasesUpdatedListener.
        billingClient.launchBillingFlow(activity, flowParams).responseCode
    }

    /**
     * Returns the formatted price built in initBillingItems, or an empty string for an unknown id
     * or before items load.
     */
    override fun getProductPriceById(productId: String): String {
        return billingItems.firstOrNull { it.id == productId }?.priceWithCurrencyCode.orEmpty()
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged lead to a callback;
     * pending or already acknowledged ones are skipped silently, and a null list reports "purchase
     * is empty".
     */
    private fun handlePurchases(purchases: List<Purchase>?) {
        purchases?.let {
            it.forEach { purchase ->
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)

                        // The acknowledge request is started from an IO coroutine, and its result
                        // arrives in the billing library's listener.
                        CoroutineScope(Dispatchers.IO).launch {
                            billingClient.acknowledgePurchase(
                                acknowledgePurchaseParams.build(),
                            ) { result ->
                                when (result.responseCode) {
                                    BillingClient.BillingResponseCode.OK -> {
                                        // Reports pendingItem's id with the purchase token and its
                                        // first product, or an empty product string if the
                                        // purchase lists none.
                                        successCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            InAppPurchase(
                                                purchase.purchaseToken,
                                                purchase.products.firstOrNull().orEmpty(),
                                            ),
                                        )
                                    }

                                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                                        errorCallback?.invoke(pendingItem?.id ?: "", "cancelled")
                                    }

                                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                                        handleItemAlreadyOwned(pendingItem, purchase)
                                    }

                                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                                        errorCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            "item is not owned",
                                        )
                                    }

                                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                                        errorCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            "billing is not available",
                                        )
                                    }

                                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                                        errorCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            "item is not available",
                                        )
                                    }

                                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                                        errorCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            "wrong service configuration",
                                        )
                                    }

                                    BillingClient.BillingResponseCode.ERROR -> {
                                        errorCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            "error purchasing item",
                                        )
                                    }

                                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                                        errorCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            "not supported on this device",
                                        )
                                    }

                                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                                        errorCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            "time ran out",
                                        )
                                    }

                                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                                        errorCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            "service disconnected",
                                        )
                                    }

                                    else -> {
                                        errorCallback?.invoke(
                                            pendingItem?.id ?: "",
                                            "error purchasing item",
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: errorCallback?.invoke(pendingItem?.id ?: "", "purchase is empty")
    }

    // When an item is already owned by the user.
    private fun handleItemAlreadyOwned(pendingSku: BillingItem?, purchase: Purchase) {
        // A null pending item means the purchase cannot be tied to a requested item, so it is
        // reported as an error rather than a success.
        when (pendingSku) {
            null -> {
                errorCallback?.invoke(pendingItem?.id ?: "", "developer error")
            }

            else -> {
                successCallback?.invoke(
                    pendingSku.id,
                    InAppPurchase(purchase.purchaseToken, purchase.products.firstOrNull().orEmpty()),
                )
            }
        }
    }

    /**
     * Builds one BillingItem per returned SKU, then marks loading done and runs any action
     * deferred by checkInit.
     */
    private fun initBillingItems(parseBillingConfigResult: HashMap<String, String>) {
        val skuList = parseBillingConfigResult.values
        val skuListener = SkuDetailsResponseListener { billingResult, skuDetailsList ->
            val pattern = "[^0-9., ]".toRegex()
            skuDetailsList?.forEach { skuDetail ->
                val sku = skuDetail.sku
                // Reverse lookup from sku to the config key; if two keys share a sku the first
                // entry wins, and an unmatched sku gets an empty id.
                val id = parseBillingConfigResult.entries.firstOrNull { it.value == sku }?.key ?: ""
                val priceWithCurrencySymbol =
                    skuDetail.price.replace(pattern, "") + " " + skuDetail.priceCurrencyCode
                billingItems.add(BillingItem(id, sku, priceWithCurrencySymbol, skuDetail))
            }
            // Set regardless of billingResult, so a failed query still releases a deferred action,
            // which then sees an empty billingItems.
            billingInitialized = true
            billingInitializedCallback?.invoke()
        }
        // The map's values view is copied into a mutable list because setSkusList takes a list.
        querySkuDetails(skuList.toMutableList(), skuListener)
    }

    private fun querySkuDetails(
        skuList: MutableList<String>,
        skuListener: SkuDetailsResponseListener,
    ) {
        val params = SkuDetailsParams.newBuilder()
        // Only one-time in-app SKUs are requested, which matches the INAPP purchase queries above.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient.querySkuDetailsAsync(params.build(), skuListener)
    }

    /**
     * The callback can run more than once: true on setup, then false if the service later
     * disconnects; the constructor's handler only logs the false case and does not reconnect.
     */
    private fun connectToBilling(callback: (Boolean) -> Unit) {
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        callback(true)
                        Log.d(TAG, "connection to billing successful")
                    } else {
                        callback(false)
                        Log.d(TAG, "connection to billing failed")
                    }
                }

                override fun onBillingServiceDisconnected() {
                    callback(false)
                    Log.d(TAG, "disconnecting from billing")
                }
            },
        )
    }

    /**
     * Consumes the purchase with the given token, which lets it be bought again, and shows a toast
     * with the outcome.
     */
    override fun refundProduct(token: String) {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        Log.d(TAG, "Refund ")
        billingClient.consumeAsync(consumeParams) { result, purchaseToken ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                Toast.makeText(context, "Refund successful", Toast.LENGTH_SHORT).show()
                Log.d(TAG, "Refund successful: $purchaseToken")
            } else {
                Toast.makeText(context, "Refund failed", Toast.LENGTH_SHORT).show()
                Log.d(TAG, "Refund failed $purchaseToken")
            }
            // The debug message is logged for both outcomes.
            Log.d(TAG, result.debugMessage)
        }
    }

    /**
     * Launches the same flow as purchaseItem but does not replace the stored callbacks, so results
     * go to whatever purchaseItem last set; the successCallback parameter is not called here.
     */
    override fun testSubscription(
        activity: Activity,
        itemId: String,
        successCallback: (String) -> Unit,
        errorCallback: (String, String) -> Unit,
    ) {

        val skuDetails = billingItems.firstOrNull { it.id == itemId }
        pendingItem = skuDetails
        if (pendingItem?.skuDetails == null) {
            Log.d("Test Subscribtion", "item not found")
            errorCallback(itemId, "item not found")
            return
        }

        val flowParams =
            BillingFlowParams.newBuilder().setSkuDetails(pendingItem!!.skuDetails).build()
        billingClient.launchBillingFlow(activity, flowParams).responseCode
    }

    /**
     * Joins a game id from the config with its store sku, the formatted price and the store
     * details needed to launch a purchase flow.
     */
    data class BillingItem(
        val id: String,
        val sku: String,
        val priceWithCurrencyCode: String,
        val skuDetails: SkuDetails,
    )
}
