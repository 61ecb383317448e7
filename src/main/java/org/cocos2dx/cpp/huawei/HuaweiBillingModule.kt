/*
 * Wraps Huawei IAP behind IBillingModule. setupBilling loads the config, checks that the IAP
 * environment is ready (starting sign-in if needed), fetches product info into billingItems and
 * checks the sandbox state. purchaseItem maps a udk to a product id, remembers the matching item
 * in pendingItem and launches the store's purchase screen. The outcome comes back only when the
 * host activity forwards its activity result to getActivityResult, which reports to the listener
 * using pendingItem's udk. restorePurchases lists owned purchases and reports only those whose
 * product id matches a loaded billing item, so purchase and restore depend on product info having
 * already arrived.
 */
package org.cocos2dx.cpp.huawei

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.IsSandboxActivatedReq
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.util.IapClientHelper
import com.huawei.hms.support.api.client.Status
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.activity.IBillingModule
import org.cocos2dx.cpp.backend.models.InAppPurchase
import org.json.JSONException

class HuaweiBillingModule : IBillingModule {

    /**
     * One loaded product: id is the config udk (empty when no config entry has this product id),
     * sku is the store product id, and skuDetails is the raw product info it came from.
     */
    data class BillingItem(
        val id: String,
        val sku: String,
        val priceWithCurrencyCode: String,
        val skuDetails: ProductInfo
    )

    /**
     * value is what goes into priceType on requests; every request in this class passes
     * NON_CONSUMABLE, that is 1.
     */
    enum class PurchaseType(val value: Int) {
        CONSUMABLE(0),
        NON_CONSUMABLE(1),
        SUBSCRIPTION(2)
    }

    private val context: Context = Linker.applicationContext
    private var listener: IBillingModule.BillingListener? = null
    /**
     * Appended to from the asynchronous product-info callback in initBillingItems; find lookups by
     * sku or id return the first match.
     */
    private val billingItems = mutableListOf<BillingItem>()

    /**
     * These two codes tell getActivityResult which resolution flow returned, so the host must pass
     * the request code through unchanged.
     */
    private val REQUEST_CODE_SIGN_IN_HUAWEI: Int = 66666
    private val REQUEST_CODE_PURCHASE_ITEM: Int = 66667
    private val TAG = "BillingModule"

    /**
     * Set by purchaseItem just before the purchase request and read in getActivityResult to attach
     * the udk; it holds one purchase at a time, so a new purchase replaces it.
     */
    private var pendingItem: BillingItem? = null
    /**
     * Replaced in setupBilling; purchaseItem uses it to turn a udk into a product id.
     */
    private var billingConfig: IBillingModule.BillingConfig = IBillingModule.BillingConfig()

    /**
     * Returns false for every udk.
     */
    override fun productAvailable(itemUdk: String): Boolean {
        return false
    }

    override fun setBillingListener(billingListener: IBillingModule.BillingListener) {
        listener = billingListener
    }

    /**
     * Success calls onPurchaseRestored with the matched list, possibly empty; failure calls
     * onPurchaseFailed with an empty list. A null result or null data list produces no callback at
     * all.
     */
    override fun restorePurchases(activity: Activity) {
        var ownedPurchasesReq = OwnedPurchasesReq()
        ownedPurchasesReq.priceType = PurchaseType.NON_CONSUMABLE.value

        Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq)
            .addOnSuccessListener { result ->
                if (result != null && result.inAppPurchaseDataList != null) {
                    val restoredPurchases = mutableListOf<InAppPurchase>()
                    var purchasedIds = mutableListOf<String>()
                    // Purchase data strings and inAppSignature are read by the same index i.
                    for (i in 0 until result.inAppPurchaseDataList.size) {
                        val inAppPurchaseDataStr = result.inAppPurchaseDataList[i] as String
                        val signature = result.inAppSignature[i] as String

                        try {
                            // A JSONException skips only this entry; the loop goes on with the
                            // rest.
                            val inAppPurchaseDataBean = InAppPurchaseData(inAppPurchaseDataStr)
                            val purchaseState = inAppPurchaseDataBean.purchaseState
                            val token = inAppPurchaseDataBean.purchaseToken
                            val sku = inAppPurchaseDataBean.productId

                            if (
                                purchaseState == OrderStatusCode.ORDER_STATE_SUCCESS
                                || purchaseState == OrderStatusCode.ORDER_PRODUCT_OWNED
                            ) {
                                Log.d(TAG, "The payment is successful.")
                                // Owned products with no loaded billing item are dropped, so a
                                // restore that runs before product info has loaded reports an
                                // empty list.
                                val id = billingItems.find { it.sku == inAppPurchaseDataBean.productId }?.id

                                if (id != null) {
                                    // Here the fields are udk, purchase token and product id,
                                    // unlike the purchase-success path, which passes purchase data
                                    // and signature.
                                    restoredPurchases.add(InAppPurchase(id, token!!, sku!!))
                                    purchasedIds.add(id)
                                }
                            } else {
                                Log.d(TAG, "The payment failed.")
                            }
                            Log.d(TAG, "purchaseState: " + purchaseState)
                        } catch (e: JSONException) {
                            Log.d(TAG, "Unable to parse inAppPurchaseData: " + e)
                        }
                    }
                    listener?.onPurchaseRestored(restoredPurchases)
                }
            }.addOnFailureListener { e ->
                val errorMsg: String
                if (e is IapApiException) {
                    val status: Status = e.status
                    val returnCode: Int = e.statusCode

                    Log.d(TAG, "error: " + returnCode + ", " + status.resolution)

                    // Falls back to an empty message when the exception has none.
                    errorMsg = e.message ?: ""
                } else {
                    Log.d(TAG, "Other external errors.")

                    errorMsg = "Other external errors."
                }
                listener?.onPurchaseFailed(emptyList(), errorMsg)
            }
    }

    override fun purchaseItem(activity: Activity, itemUdk: String) {
        Log.d(TAG, "purchaseItem: " + itemUdk)
        // An unknown udk fails at once with empty token and sku; a known udk whose product is not
        // in billingItems fails with the product id in the third field.
        val productId = billingConfig.getProductIdByUdk(itemUdk)
        if (productId != null) {
            Log.d(TAG, "Resolved productId: " + productId)
            val req = PurchaseIntentReq()
            val item = billingItems.find { it.sku == productId }
            if (item == null) {
                listener?.onPurchaseFailed(listOf(InAppPurchase(itemUdk, "", productId)), "Item not found")
                return
            }
            // Stored before the request so that the activity result, which arrives later, can be
            // tied back to this udk.
            pendingItem = item
            req.productId = item.sku
            req.priceType = PurchaseType.NON_CONSUMABLE.value
            req.developerPayload = "test"

            Iap.getIapClient(activity).createPurchaseIntent(req).addOnSuccessListener { result ->
                val status = result.status
                // The purchase screen opens only when the status carries a resolution; otherwise,
                // and on the failure branch below, nothing is reported to the listener and
                // pendingItem stays set.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(activity, REQUEST_CODE_PURCHASE_ITEM)
                    } catch (exp: IntentSender.SendIntentException) {
                        Log.d(TAG, "IntentSender.SendIntentException: " + exp.message)
                    }
                }
            }.addOnFailureListener { e ->
                if (e is IapApiException) {
                    val apiException = e
                    val status = apiException.status
                    val returnCode = apiException.statusCode
                    Log.d(TAG, "Error: " + returnCode + ", " + status.resolution)
                } else {
                    Log.d(TAG, "External error")
                }
            }
        } else {
            listener?.onPurchaseFailed(listOf(InAppPurchase(itemUdk, "", "")), "Item not found")
        }
    }

    /**
     * Matches on BillingItem.id, which holds the udk, and returns an empty string when that item
     * is absent or product info has not loaded yet.
     */
    override fun getProductPriceByUdk(productId: String): String {
        return billingItems.find { it.id == productId }?.priceWithCurrencyCode ?: ""
    }

    override fun refundProduct(token: String) {
    }

    /**
     * The config must be parsed first because initBillingItems reads billingConfig; the three IAP
     * calls that follow are asynchronous, so their results can arrive in any order.
     */
    override fun setupBilling(activity: Activity) {
        billingConfig = parseBillingConfigAndGetResult(activity)
        checkCoreAvailability(activity)
        initBillingItems(activity)
        checkSandboxActivated(activity)
    }

    override fun getActivityResult(requestCode: Int, data: Intent?, activity: Activity) {
        when (requestCode) {
            REQUEST_CODE_SIGN_IN_HUAWEI -> {
                if (data != null) {
                    Log.d(TAG, "data != null")
                    // The response code is parsed but not used; sign-in completion triggers no
                    // further step here.
                    IapClientHelper.parseRespCodeFromIntent(data)
                }
            }
            REQUEST_CODE_PURCHASE_ITEM -> {
                // A null intent only logs; the listener gets no callback for this purchase.
                if (data == null) {
                    Log.e("onActivityResult", "data is null")
                    return
                }
                val purchaseResultInfo = Iap.getIapClient(activity)
                    .parsePurchaseResultInfoFromIntent(data)
                Log.d(TAG, "purchaseResultInfo.returnCode: " + purchaseResultInfo.returnCode)
                // Both a fresh success and an already-owned product are reported as
                // onPurchaseSuccess; any other return code, cancellation included, is reported as
                // a failure.
                when (purchaseResultInfo.returnCode) {
                    OrderStatusCode.ORDER_STATE_SUCCESS -> {
                        Log.d(TAG, "The payment is successful.")
                        val inAppPurchaseData = purchaseResultInfo.inAppPurchaseData
                        val inAppDataSignature: String? = purchaseResultInfo.inAppDataSignature

                        Log.d(TAG, "pendingItem id: " + (pendingItem?.id ?: ""))
                        Log.d(TAG, "pendingItem sku: " + (pendingItem?.sku ?: ""))

                        // Here the fields are udk (empty when pendingItem is null), the purchase
                        // data JSON string and its signature.
                        listener?.onPurchaseSuccess(
                            listOf(
                                InAppPurchase(
                                    pendingItem?.id ?: "",
                                    inAppPurchaseData!!,
                                    inAppDataSignature!!
                                )
                            )
                        )
                    }

                    OrderStatusCode.ORDER_PRODUCT_OWNED -> {
                        Log.d(TAG, "The payment is successful.")
                        val inAppPurchaseData = purchaseResultInfo.inAppPurchaseData
                        val inAppDataSignature: String? = purchaseResultInfo.inAppDataSignature

                        Log.d(TAG, "pendingItem id: " + (pendingItem?.id ?: ""))
                        Log.d(TAG, "pendingItem sku: " + (pendingItem?.sku ?: ""))

                        listener?.onPurchaseSuccess(
                            listOf(
                                InAppPurchase(
                                    pendingItem?.id ?: "",
                                    inAppPurchaseData!!,
                                    inAppDataSignature!!
                                )
                            )
                        )
                    }
                    else -> {
                        Log.d(TAG, "The payment failed.")
                        // The failure carries only the udk; token and sku are empty.
                        listener?.onPurchaseFailed(listOf(InAppPurchase(pendingItem?.id ?: "", "", "")), "error purchasing item")
                    }
                }
            }
            else -> {}
        }
    }

    private fun initBillingItems(activity: Activity) {
        // Pairs of udk and product id, kept to map each returned product back to its udk.
        val configSkuList = billingConfig.iapItems.map { it.udk to it.productId }.toMutableList()
        querySkuDetails(
            billingConfig.iapItems.map { it.productId }.toMutableList(),
            activity
        ) { skuDetailsList ->
            val nonDigitsDotsOrCommasRegex = Regex("[^0-9., ]")

            skuDetailsList.forEach { skuDetail ->
                val id = configSkuList.firstOrNull { it.second == skuDetail.productId }?.first ?: ""
                val sku = skuDetail.productId
                val priceWithCurrencyCode = nonDigitsDotsOrCommasRegex.replace(skuDetail.price, "") + " " + skuDetail.currency

                Log.d(TAG, "Billing item: id=" + id + ", sku=" + sku + ", price=" + priceWithCurrencyCode)

                billingItems.add(BillingItem(id, sku, priceWithCurrencyCode, skuDetail))
            }
        }
    }

    private fun querySkuDetails(
        skuList: MutableList<String>,
        activity: Activity,
        callback: (MutableList<ProductInfo>) -> Unit
    ) {
        // Without HMS no request is made and the callback never runs, so billingItems stays empty.
        if (!isHMSAvailable(activity)) {
            return
        }

        val productInfoReq = ProductInfoReq()
        productInfoReq.priceType = PurchaseType.NON_CONSUMABLE.value
        productInfoReq.productIds = skuList

        Iap.getIapClient(activity).obtainProductInfo(productInfoReq)
            .addOnSuccessListener { result ->
                val productList = result.productInfoList
                // The callback runs only on success; on failure the error is only logged and
                // billingItems is left unchanged.
                callback.invoke(productList)
            }
            .addOnFailureListener { e ->
                if (e is IapApiException) {
                    val returnCode = e.statusCode
                    Log.d(TAG, "error: " + returnCode)
                } else {
                    Log.d(TAG, "Other external errors.")
                }
            }
    }

    private fun checkCoreAvailability(activity: Activity) {
        if (!isHMSAvailable(activity)) {
            return
        } else {
            // Success only logs; the returned carrier id is not used further.
            Iap.getIapClient(activity).isEnvReady.addOnSuccessListener { result ->
                val carrierId = result.carrierId
                Log.d(TAG, "ap.getIapClient(this).isEnvReady Success")
            }.addOnFailureListener { e ->
                Log.d(TAG, "Iap.getIapClient(this).isEnvReady error")
                if (e is IapApiException) {
                    val status = e.status
                    // When the user is not signed in, the sign-in screen is started and its result
                    // comes back under REQUEST_CODE_SIGN_IN_HUAWEI.
                    if (status.statusCode == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        Log.d(TAG, "not signed in")
                        if (status.hasResolution()) {
                            Log.d(TAG, "status.hasResolution()")
                            try {
                                status.startResolutionForResult(activity, REQUEST_CODE_SIGN_IN_HUAWEI)
                            } catch (exp: IntentSender.SendIntentException) {
                            }
                        }
                    } else if (status.statusCode == OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED) {
                        Log.d(TAG, "The current country/region does not support HUAWEI IAP.")
                    }
                } else {
                    Log.d(TAG, "Other external errors.")
                }
            }
        }
    }

    private fun checkSandboxActivated(activity: Activity) {
        if (!isHMSAvailable(activity)) {
            return
        } else {
            // Both outcomes are only logged; no state in this class changes.
            Iap.getIapClient(activity).isSandboxActivated(IsSandboxActivatedReq())
                .addOnSuccessListener { result -> Log.i(TAG, "isSandboxActivated success") }
                .addOnFailureListener { e ->
                    Log.e(TAG, "isSandboxActivated fail")
                    if (e is IapApiException) {
                        val returnCode = e.getStatusCode()
                        Log.e(TAG, "error: $returnCode")
                    } else {
                        Log.e(TAG, "Other external errors.")
                    }
                }
        }
    }

    private fun isHMSAvailable(activity: Activity): Boolean {
        // A return value of 0 is the success code, meaning HMS is present and usable on the
        // device.
        val isAvailable = HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(activity) == 0
        return isAvailable
    }

}
