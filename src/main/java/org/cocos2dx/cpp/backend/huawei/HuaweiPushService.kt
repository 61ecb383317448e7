/*
 * Handles push callbacks from the platform service, logging token refreshes and incoming messages.
 * A non-empty refreshed token goes to refreshedTokenToServer, which only logs.
 */
package org.cocos2dx.cpp.backend.huawei

import android.os.Bundle
import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class HuaweiPushService : HmsMessageService() {
    private val TAG = "HuaweiPushService"

    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)
        Log.i(TAG, "HuaweiPushService have received refresh token")
        // Null or empty tokens are ignored.
        if (token != null && token.isNotEmpty()) {
            refreshedTokenToServer(token)
        }
    }

    private fun refreshedTokenToServer(token: String) {
        Log.i(TAG, "HuaweiPushService sending token to server.")
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)

        Log.d(TAG, "HuaweiPushService onMessageReceived message: $message")

        // The data line is logged only when a message was delivered.
        message?.let {
            Log.d(TAG, "HuaweiPushService onMessageReceived data: " + message.data)
        }
    }
}
