package org.cocos2dx.cpp.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.models.InAppPurchase
import java.io.IOException
import java.io.InputStream

interface IBillingModule {

    interface BillingListener {
        /**
         * Called when user successfully completes payment for non-subscription product(s)
         */
        fun onPurchaseSuccess(purchaseList: List<InAppPurchase>)

        /**
         * Called when payment for product(s) has failed
         */
        fun onPurchaseFailed(purchaseList: List<InAppPurchase>, error: String, errorType: Result.ErrorType? = Result.ErrorType.Undefined)

        /**
         * Called when user restores non-subscription product(s).
         */
        fun onPurchaseRestored(purchaseList: List<InAppPurchase>)

        /**
         * Called when user subscribes to a product
         * @param subscription Purchase subscription object.
         * @param triggerExecutionId Passed here to trace back which execution (by id) has originally initiated subscription purchase flow.
         */
        fun onSubscriptionPurchased(subscription: InAppPurchase, triggerExecutionId: String)

        /**
         * Called when user successfully restores subscription purchase, which is still active.
         */
        fun onSubscriptionRestored(subscription: InAppPurchase)
    }

    /**
     * Data object model for billing configuration
     */
    data class BillingConfig(
        val iapItems: List<IAPItem> = emptyList(),
        val subscriptions: List<Subscription> = emptyList()
    ) {

        data class IAPItem(
            val udk: String,
            val productId: String
        )

        data class Subscription(
            val productId: String,
            val basePlans: List<BasePlan>
        ) {
            data class BasePlan(
                val udk: String,
                val productId: String,
                val defaultPrice: String,
                val offers: List<Offer> = emptyList()
            ) {
                data class Offer(
                    val udk: String,
                    val offerId: String
                )
            }

            /**
             * retrieves [BasePlan] object referenced by [udk]
             */
            fun getBasePlanByUdk(udk: String): BasePlan? {
                // An exact base plan UDK match wins over an offer match; an offer UDK resolves to
                // the base plan that declares it, so "trial" under plan "monthly" yields
                // "monthly".
                return basePlans.firstOrNull { it.udk == udk }
                    ?: basePlans.firstOrNull { basePlan ->
                        basePlan.offers.any { offer -> offer.udk == udk }
                    }
            }

            fun isBasePlanLowest(udk: String): Boolean {
                // An unknown UDK gives indexOf(null) == -1, hence false. "Lowest" means first in
                // declared order, which follows the entry order of "base_plans" in the config.
                return basePlans.indexOf(getBasePlanByUdk(udk)) == 0
            }
        }


        /**
         * Tells if given productId/subscriptionId is declared as subscription.
         * It does not check validity of base plan id or offer id.
         */
        fun isSubscriptionProductId(productId: String): Boolean {
            return subscriptions.any { subscription ->
                subscription.productId == productId
            }
        }

        /**
         * Tells if given UDK refers to any subscription base plan or offer.
         */
        fun isSubscriptionUDK(udk: String): Boolean {
            return subscriptions.any { subscription ->
                subscription.basePlans.any { basePlan ->
                    basePlan.udk == udk || basePlan.offers.any { it.udk == udk }
                }
            }
        }

        fun getProductIdByUdk(udk: String): String? {
            // For subscription UDKs this returns the subscription's productId, not the base plan's
            // productId; use getSubscriptionBasePlanIdByUdk for that.
            return if (isSubscriptionUDK(udk)) {
                getSubscriptionByUdk(udk)?.productId
            } else {
                getIapProductIdByUdk(udk)
            }
        }

        /**
         * Retrieves subscription base plan's UDK associated with given [productId] which refers to base plan.
         *
         * @return Subscription base plan's UDK associated with the [productId]
         * or null if identifier has not been found.
         */
        fun getSubscriptionBasePlanUdkByProductId(productId: String): String? {
            val subscription = subscriptions.firstOrNull { sub ->
                sub.basePlans.any { basePlan ->
                    basePlan.productId == productId
                }
            }

            // If several base plans share a productId, the first declared one supplies the UDK.
            return subscription?.basePlans?.firstOrNull { it.productId == productId }?.udk
        }

        /**
         * Retrieves subscription base plan's productId associated with given [udk] which could
         * refer to either product base plan or its offer.
         *
         * @return Subscription base plan's productId associated with the [udk]
         * or null if identifier has not been found.
         */
        fun getSubscriptionBasePlanIdByUdk(udk: String): String? {
            return getSubscriptionByUdk(udk)?.getBasePlanByUdk(udk)?.productId
        }

        /**
         * Retrieves subscription which has a base plan or offer with specified `udk`
         *
         * @return Subscription associated with specified `udk`
         * or null if none has been found.
         */
        fun getSubscriptionByUdk(udk: String): Subscription? {
            // When a UDK appears in more than one subscription, the first subscription in the list
            // is returned.
            return subscriptions.firstOrNull { subscription ->
                subscription.basePlans.any { basePlan ->
                    basePlan.udk == udk
                            || basePlan.offers.any { offer -> offer.udk == udk }
                }
            }
        }

        /**
         * Retrieves offerId from subscription offers which has specified `udk`
         *
         * @return Subscription offerId associated with specified `udk`
         * or null if offer has not been found.
         */
        fun getSubscriptionOfferIdByUdk(udk: String): String? {
            // Only offer UDKs match here; a base plan UDK yields null even though it is a
            // subscription UDK.
            for (subscription in subscriptions) {
                for (basePlan in subscription.basePlans) {
                    val offer = basePlan.offers.firstOrNull { it.udk == udk }

                    if (offer != null) {
                        return offer.offerId
                    }
                }
            }

            return null
        }

        fun getIapProductIdByUdk(udk: String): String? {
            return iapItems.firstOrNull { it.udk == udk }?.productId
        }

        fun getIapUdkByProductId(productId: String): String? {
            return iapItems.firstOrNull { it.productId == productId }?.udk
        }
    }

    private val billingTag get() = "BillingModule"

    fun setBillingListener(billingListener: BillingListener)

    fun setupBilling(activity: Activity)

    fun purchasesEnabled(): Boolean

    fun productAvailable(itemUdk: String): Boolean

    fun refundProduct(token: String)

    /**
     * Runs purchase flow for iap using provided UDK
     * @param activity activity to call purchase flow from
     * @param itemUdk UDK of iap item to be purchased
     * @param triggerExecutionId The execution prompting for the iap
     */
    fun purchaseItem(activity: Activity, itemUdk: String, triggerExecutionId: String)

    fun getActivityResult(requestCode: Int, data: Intent?, activity: Activity)

    /**
     * Triggers restore purchases flow for both in-app and subscription products
     */
    fun restorePurchases(activity: Activity)

    /**
     * Extracts formatted pricing by product UDK.
     * @param productId - UDK of the product for which pricing is to be retrieved.
     *                    See corresponding purchase methods to locate the UDK.
     * @return - retrieved price as String or null if product has not been found
     *           or if pricing information is not yet available.
     *
     * @see purchaseItem
     */
    fun getProductPriceByUdk(productId: String): String?

    @Throws(IOException::class)
    fun parseBillingConfigAndGetResult(context: Context): BillingConfig {

        val items = mutableListOf<BillingConfig.IAPItem>()

        val input: InputStream = context.assets.open("sdkbox_config.json")
        val size: Int = input.available()
        val buffer = ByteArray(size)
        input.read(buffer)

        // Throws if the root is not an object or "android" is absent, since the null result is
        // assigned to a non-null JsonObject.
        val json: JsonObject = JsonParser.parseString(buffer.toString(Charsets.UTF_8)).asJsonObject.getAsJsonObject("android")


        val iapJson = json
            .getAsJsonObject("iap")
            .getAsJsonObject("items")

        // Each key under "iap.items" becomes the UDK; its value must be an object with a string
        // "id", otherwise parsing throws.
        for(item in iapJson.entrySet()) {
            val udk = item.key
            val productId = item.value.asJsonObject.get("id").asString
            items.add(BillingConfig.IAPItem(udk, productId))
        }

        val subscriptions = mutableListOf<BillingConfig.Subscription>()
        val subscriptionsJson = json
            .getAsJsonObject("subscriptions")

        // The "stage" check picks the key used for the subscription id, base plan ids and offer
        // ids alike. With the variant below it stays "id".
        var productKey = "id"
        val variant = "prodChina"
        if (variant.contains("stage")) {
            productKey = "stage_id"
        }
        // "subscriptions" is a single object, not an array, so exactly one Subscription is built
        // from it.
        val subscriptionId= subscriptionsJson.get(productKey).asString
        val basePlans = mutableListOf<BillingConfig.Subscription.BasePlan>()
        val subscriptionsBasePlanJson = subscriptionsJson.getAsJsonObject("base_plans")

        for (item in subscriptionsBasePlanJson.entrySet())
        {
            // Base plans keep the config's entry order, which isBasePlanLowest relies on.
            val basePlan = item.value.asJsonObject
            val offers = mutableListOf<BillingConfig.Subscription.BasePlan.Offer>()

            if (basePlan.has("offers")) {
                val offersJson = basePlan.getAsJsonObject("offers")

                for (offer in offersJson.entrySet()) {
                    val udk = offer.key
                    // offers without an id for the current product key are skipped
                    val offerId = offer.value.asJsonObject.get(productKey)?.asString
                    if (offerId != null) {
                        offers.add(BillingConfig.Subscription.BasePlan.Offer(udk, offerId))
                    }
                }
            }

            // Unlike offers, a base plan missing the product key or "default_price" is not
            // skipped; the null get makes parsing throw.
            basePlans.add(
                BillingConfig.Subscription.BasePlan(
                    udk = item.key,
                    productId = basePlan.get(productKey).asString,
                    defaultPrice = basePlan.get("default_price").asString,
                    offers = offers
                )
            )
        }

        // The resulting list always holds exactly one subscription, so the first-match lookups
        // above never see a competing entry.
        subscriptions.add(
            BillingConfig.Subscription(
                productId = subscriptionId,
                basePlans = basePlans
            )
        )

        Log.d(billingTag, "billing items parsed")

        return BillingConfig(
            iapItems = items,
            subscriptions = subscriptions
        )
    }
}
