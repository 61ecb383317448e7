/*
 * Fetches Firebase remote config and stores the subscription_enabled flag through
 * SharedPreferencesHelper. The FirebaseRemoteConfig instance is built lazily, so the first call to
 * cacheRemoteConfigValues also applies the fetch interval and the XML defaults. The callback runs
 * only after a successful fetch and activation, never on failure.
 */
package org.cocos2dx.cpp.backend.firebase

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.valdetor.hcr.R
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

object RemoteConfigManager {

    /**
     * The literal never contains "stage", so this always resolves to 31200 seconds.
     */
    private val minimumFetchIntervalInSeconds =
        if ("prodChina".contains("stage")) 10L else 31200L

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds = RemoteConfigManager.minimumFetchIntervalInSeconds
            })
            setDefaultsAsync(R.xml.remote_config_default_values)
        }
    }

    fun cacheRemoteConfigValues(context: Context, callback: (() -> Unit)? = null) {
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                // Only the exact string "true" enables the flag; any other value stores false.
                val subscriptionEnabled = remoteConfig.getString("subscription_enabled")
                SharedPreferencesHelper.setCodeActivatesSubscription(
                    context,
                    subscriptionEnabled == "true"
                )
                callback?.invoke()
            }
            .addOnFailureListener {
                // Fetch failures are ignored; cached or default values stay in use.
            }
    }
}
