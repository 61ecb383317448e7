// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): sends nothing, keeps and logs what it is given.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics internal constructor() {

    /** Every logged event, as (name, parameters). */
    val events: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(mutableListOf())

    val userProperties: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf())

    @Volatile
    private var currentUserId: String? = null

    val userId: String?
        get() = currentUserId

    /**
     * Unlike the library, this checks neither the event name nor the parameters; each call is
     * logged and kept as given.
     */
    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "logEvent $name $params")
        events.add(name to params?.let { Bundle(it) })
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "setUserProperty $name=$value")
        userProperties[name] = value
    }

    fun setUserId(id: String?) {
        Log.i(TAG, "setUserId $id")
        currentUserId = id
    }

    private companion object {
        const val TAG = "FirebaseAnalytics"
    }
}
