/*
 * Watches connectivity through a ConnectivityManager callback and forwards each available or lost
 * event to native code. The networkCallback field holds the registered callback. start and stop
 * check it, so repeated calls do nothing extra, and stop clears it so monitoring can be restarted.
 * Only networks with internet capability that the system has validated trigger events.
 */
package org.cocos2dx.cpp

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log

/**
 * A tiny JNI bridge to monitor network connectivity via ConnectivityManager.
 */
object NetworkMonitorBridge {

    private const val TAG = "NetworkMonitorBridge"

    // Native C++ callbacks, notified on network changes.
    @Suppress("KotlinJniMissingFunction") // implemented in C++
    external fun nativeNetworkLost()

    @Suppress("KotlinJniMissingFunction") // implemented in C++
    external fun nativeNetworkReachable()

    /**
     * Non-null exactly while a callback is registered; start and stop both decide what to do from
     * this field.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    @JvmStatic
    fun start() {
        if (networkCallback != null) return // already started

        val cm = Linker.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.d(TAG, "Network available — notifying C++")
                nativeNetworkReachable()
            }
            override fun onLost(network: Network) {
                Log.d(TAG, "Network lost — notifying C++")
                nativeNetworkLost()
            }
        }

        // Callbacks fire for each matching network. With Wi-Fi and cellular both validated, native
        // code can get two reachable calls, and a lost call for one network while the other is
        // still up.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()
        // With no Handler given, ConnectivityManager calls these callbacks on its own thread, not
        // the main thread.
        cm.registerNetworkCallback(request, networkCallback!!)
        Log.d(TAG, "Network monitoring started")
    }

    @JvmStatic
    fun stop() {
        // Calling stop without a prior start returns here without doing anything.
        val callback = networkCallback ?: return
        val cm = Linker.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Unregistering a callback that the system no longer holds throws
        // IllegalArgumentException. It is logged, and the field is still cleared below so start
        // can register again.
        try {
            cm.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "NetworkCallback was already unregistered: ${e.message}")
        }
        networkCallback = null
        Log.d(TAG, "Network monitoring stopped")
    }
}
