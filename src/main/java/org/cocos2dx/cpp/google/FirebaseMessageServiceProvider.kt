/*
 * Fetches the current Firebase Cloud Messaging registration token by suspending on the Firebase
 * token task, and returns null after printing any exception.
 */
package org.cocos2dx.cpp.google

import android.app.Activity

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.tasks.await

import org.cocos2dx.cpp.backend.IMessageServiceProvider

object FirebaseMessageServiceProvider : IMessageServiceProvider {
    override suspend fun getToken(activity: Activity): String? = try {
        FirebaseMessaging.getInstance().token.await()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
