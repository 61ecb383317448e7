/*
 * Sends analytics calls to two backends, Firebase Analytics and OpenPanel, held in a singleton
 * list that is filled once when the object is first used. init must run before any event or
 * identity call, because the OpenPanel backend creates its client there. Events are split by entry
 * point: logEvent reaches every backend except OpenPanel, and logEventV2 reaches only OpenPanel.
 * User ids and user properties go to both.
 */
package org.cocos2dx.cpp.analytics

import android.content.Context
import android.os.Bundle

import com.dev.openpanelsdk.OpenPanel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsModule {

    /**
     * Order is fixed by the init block: Firebase first, then OpenPanel, and each call visits them
     * in that order.
     */
    private val analyticsList: MutableList<HCAnalytics> = mutableListOf()

    init {
        analyticsList.add(FirebaseAnalytics())
        analyticsList.add(OpenPanelAnalytics())
    }

    /**
     * Calling this twice builds a second OpenPanel client and replaces the first.
     */
    fun init(context: Context) {
        analyticsList.forEach {
            it.init(context)
        }
    }

    // OpenPanel only receives events sent through logEventV2.
    fun logEvent(event: String, params: HashMap<String, String>) {
        analyticsList.forEach {
            if (it !is OpenPanelAnalytics) {
                it.logEvent(event, params)
            }
        }
    }

    fun logEventV2(event: String, params: HashMap<String, String>) {
        analyticsList.forEach {
            if (it is OpenPanelAnalytics) {
                it.logEvent(event, params)
            }
        }
    }

    /**
     * Every backend gets the id; OpenPanel also stores it for later property calls.
     */
    fun setAnalyticsUserId(userId: String) {
        analyticsList.forEach {
            it.setUserId(userId)
        }
    }

    fun setAnalyticsUserProperty(key: String, value: String) {
        analyticsList.forEach {
            it.setUserProperty(key, value)
        }
    }

    interface HCAnalytics {
        /**
         * The default does nothing, so FirebaseAnalytics needs no setup here.
         */
        fun init(context: Context) {}

        fun logEvent(event: String, params: HashMap<String, String>)
        fun setUserProperty(key: String, value: String)
        fun setUserId(userId: String)
    }

    class FirebaseAnalytics : HCAnalytics {
        override fun logEvent(event: String, params: HashMap<String, String>) {
            // Each map entry becomes a string extra in the Bundle, so an empty map logs the event
            // with no parameters.
            val bundle = Bundle()
            params.forEach { (key, value) ->
                bundle.putString(key, value)
            }

            Firebase.analytics.logEvent(event, bundle)
        }

        override fun setUserProperty(key: String, value: String) {
            Firebase.analytics.setUserProperty(key, value)
        }

        override fun setUserId(userId: String) {
            Firebase.analytics.setUserId(userId)
        }
    }

    class OpenPanelAnalytics : HCAnalytics {

        /**
         * Touching this before init throws UninitializedPropertyAccessException.
         */
        private lateinit var openpanel: OpenPanel
        /**
         * Kept so that setUserProperty can attach properties to the last identified user.
         */
        private var userId: String? = null

        override fun init(context: Context) {
            openpanel = OpenPanel.create(
                context,
                OpenPanel.Options(
                    "YOUR_OPENPANEL_CLIENT_ID",
                    "YOUR_OPENPANEL_CLIENT_SECRET",
                    "https://analytics.example/api"
                )
            )
        }

        override fun logEvent(event: String, params: HashMap<String, String>) {
            openpanel.track(event, params)
        }

        override fun setUserProperty(key: String, value: String) {
            // If setUserId has not run yet, the property is dropped without any call to OpenPanel.
            userId?.also {
                openpanel.identify(it, mapOf(key to value))
            }
        }

        override fun setUserId(userId: String) {
            // Identifies the user first and then stores the id, so later setUserProperty calls
            // reuse it.
            openpanel.identify(userId)
            this.userId = userId
        }
    }
}
