// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): no server, so it answers the defaults it is given.
package com.google.firebase.remoteconfig

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.ConcurrentHashMap

/**
 * Reading the defaults resource needs a Context, and nothing hands one to Remote Config (the real
 * one takes it from FirebaseApp, which nothing initialises here). The stand-in takes the
 * process's Application from android.app.ActivityThread.currentApplication().
 */
class FirebaseRemoteConfig internal constructor() {

    private val defaults = ConcurrentHashMap<String, String>()

    @Volatile
    var settings: FirebaseRemoteConfigSettings? = null
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a `<defaultsMap><entry><key/><value/></entry>...</defaultsMap>` XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = application().resources.getXml(resourceId)
        val parsed = HashMap<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") {
                        if (key != null && value != null) parsed[key] = value
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
        parser.close()
        defaults.clear()
        defaults.putAll(parsed)
        Log.i(TAG, "defaults $parsed")
        return Tasks.forResult(null)
    }

    /** Nothing is fetched, so nothing new is activated: the result is false. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: ""

    private fun application(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    private companion object {
        const val TAG = "FirebaseRemoteConfig"
    }
}
