package org.cocos2dx.cpp.authorization.signIn

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object ErrorUtils {
    /**
     * True when the active network offers internet; a null context counts as no network.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Text for a failed HTTP status of the REST back end.
     */
    fun getErrorMessageByCode(code: Int): String {
        return when (code) {
            400 -> "Bad request"
            401 -> "Unauthorized"
            403 -> "Forbidden"
            404 -> "Not found"
            in 500..599 -> "Server error"
            else -> "Error $code"
        }
    }
}
