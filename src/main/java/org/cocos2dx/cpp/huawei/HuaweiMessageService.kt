/*
 * Fetches this device's push token from the HMS push service for the IMessageServiceProvider
 * contract. getToken starts a background thread that reads the app id from the AGConnect
 * configuration and asks HmsInstanceId for a token. The thread hands its result back through a
 * CompletableDeferred that the suspending caller awaits.
 */
package org.cocos2dx.cpp.huawei

import android.app.Activity
import android.text.TextUtils
import android.util.Log

import com.huawei.hms.common.ApiException
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.aaid.HmsInstanceId

import kotlinx.coroutines.CompletableDeferred

import org.cocos2dx.cpp.backend.IMessageServiceProvider

object HuaweiMessageService : IMessageServiceProvider {
    private const val TAG = "HuaweiMessageService"

    override suspend fun getToken(activity: Activity): String? {
        val deferred = CompletableDeferred<String?>()

        // The lookup runs on its own thread, and the coroutine only suspends in await until that
        // thread completes the deferred.
        object : Thread() {
            override fun run() {
                try {
                    val appId = AGConnectOptionsBuilder().build(activity)
                        .getString("client/app_id")
                    val pushToken = HmsInstanceId.getInstance(activity)
                        .getToken(appId, "HCM")

                    Log.i(TAG, "AppActivity get token:$pushToken")

                    // A null or empty token completes with null, so callers never receive an empty
                    // string.
                    if (!TextUtils.isEmpty(pushToken)) {
                        deferred.complete(pushToken)
                    } else {
                        deferred.complete(null)
                    }
                } catch (e: ApiException) {
                    Log.e(TAG, "AppActivity get token failed, $e")
                    // Completing exceptionally makes the await below rethrow the ApiException in
                    // the calling coroutine.
                    deferred.completeExceptionally(e)
                }
            }
        }.start()

        return deferred.await()
    }
}
