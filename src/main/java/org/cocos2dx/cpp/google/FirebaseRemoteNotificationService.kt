/*
 * Turns Firebase data messages into local notifications whose tap opens DeepLinkActivity, and
 * reports each new push token. onMessageReceived passes the message's string map to
 * getNotificationData, which builds the deep link from the type field and, for banners, asks
 * getBannerData to check and localize the extra fields. A missing required field or an
 * unrecognized type yields null, and then no notification is posted. onNewToken saves the token to
 * the backend repository and then to shared preferences on a background coroutine.
 */
package org.cocos2dx.cpp.google

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.activity.DeepLinkActivity
import org.cocos2dx.cpp.backend.apollo.repository.NotificationRepository
import org.cocos2dx.cpp.notifications.RemoteNotificationService
import org.cocos2dx.cpp.notifications.RemoteNotificationType
import org.cocos2dx.cpp.utils.LocalizationUtils
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

class FirebaseRemoteNotificationService : FirebaseMessagingService(), RemoteNotificationService {
    val repository = NotificationRepository()
    override fun sendNotification(data: RemoteNotificationService.NotificationData, context: Context) {
        // The qualified super picks the default implementation from RemoteNotificationService,
        // which this override forwards to unchanged.
        super<RemoteNotificationService>.sendNotification(data, context)
    }

    override fun onNewToken(token: String) {
        // When Linker has no application yet, it is given a provider returning this service's
        // application context before the token is sent.
        if (Linker.application == null) {
            Linker.setContextProvider { applicationContext }
        }
        sendRegistrationToServer(token)
        super.onNewToken(token)
    }

    private fun sendRegistrationToServer(token: String) {
        // Runs on the IO dispatcher; the token reaches shared preferences only after
        // saveNotificationToken returns, so an exception there skips the local store.
        CoroutineScope(Dispatchers.IO).launch {
            repository.saveNotificationToken(token)
            SharedPreferencesHelper.setPushToken(applicationContext, token)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // A null result returns early, so neither a notification nor the superclass handler runs
        // for that message.
        val notificationData = getNotificationData(data) ?: return
        sendNotification(notificationData, applicationContext)
        super.onMessageReceived(message)
    }

    private fun getNotificationData(data: Map<String, String>): RemoteNotificationService.NotificationData? {
        // Missing keys become empty strings, except imageUrl, which stays null.
        val pushId = data["pushId"] ?: ""
        val imageUrl = data["imageUrl"]
        val titleLocKey = data["titleLocKey"] ?: ""
        val body = data["body"] ?: ""
        val setId = data["setId"] ?: ""
        val characterId = data["characterId"] ?: ""
        val externalUrl = data["externalUrl"] ?: ""

        val typeStr = data["type"]

        // A missing type key, or one fromString maps to null, drops the message.
        val type = typeStr?.let { RemoteNotificationType.fromString(it) } ?: return null

        val intent = Intent(applicationContext, DeepLinkActivity::class.java)
        val urlString = "https://deeplink.example/notification/remote/${type.urlPath}"

        // For ToSet with setId 42 the link is the base URL plus /42; a missing setId leaves only a
        // trailing slash. Redirect and Banner carry their payload in the "data" extra instead.
        when(type){
            RemoteNotificationType.ToSet -> intent.data = Uri.parse("$urlString/$setId")
            RemoteNotificationType.ToCharacter -> intent.data = Uri.parse("$urlString/$characterId")
            RemoteNotificationType.Redirect -> {
                intent.putExtra("data", externalUrl)
                intent.data = Uri.parse("$urlString/")
            }
            RemoteNotificationType.Banner -> {
                val bannerData = getBannerData(data) ?: return null
                intent.putExtra("data", Gson().toJson(bannerData))
                intent.data = Uri.parse("$urlString/")
            }
            // This handler does not know the in-app redirect payload, so the message is dropped like
            // any unknown type.
            RemoteNotificationType.RedirectInApp -> return null
        }
        // PendingIntents that differ only in extras are matched as one, so the random request code
        // keeps, for example, two Redirect notifications with the same link from sharing one
        // intent and its first extras.
        val pIntent = PendingIntent.getActivity(applicationContext, Random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)
        return RemoteNotificationService.NotificationData(pushId = pushId, title = titleLocKey, body = body, imageUrl = imageUrl, pendingIntent = pIntent)
    }

    /**
     * Needs bannerType, bannerTitle, bannerText, createDate and bannerImageUrl, and a recognized
     * banner type; bannerPageType and bannerUrl may be absent.
     */
    private fun getBannerData(data: Map<String, String>): RemoteNotificationService.BannerData? {
        val typeStr = data["bannerType"] ?: return null
        val type = RemoteNotificationService.BannerType.fromString(typeStr) ?: return null
        val bannerTitle = data["bannerTitle"] ?: return null
        val bannerText = data["bannerText"] ?: return null

        val createDate = data["createDate"] ?: return null
        val pageTypeStr = data["bannerPageType"]
        val pageType = pageTypeStr?.let { RemoteNotificationService.InAppDestination.fromString(it) }
        val udkStr = data["entityId"]?.let {
            // The stored value keyed by entityId is kept digits only, so "ab12c3" becomes "123".
            SharedPreferencesHelper.getAppUdkByBackendID(it, applicationContext)?.filter { it.isDigit() }
        }
        // Only an InApp banner that targets a Set needs a non-empty digit string; other banners
        // pass with setId possibly null.
        if (type == RemoteNotificationService.BannerType.InApp &&
            pageType == RemoteNotificationService.InAppDestination.Set){
            if (udkStr==null || udkStr.isEmpty()){
                return null
            }
        }
        val url = data["bannerUrl"] // can be null
        val imageUrl = data["bannerImageUrl"] ?: return null

        // localization

        val language = SharedPreferencesHelper.getApplicationLanguage(applicationContext)
        // The language comes from preferences; if no localization is returned, the whole banner is
        // dropped.
        val (titleLoc, bodyLoc) = LocalizationUtils.getNotificationLocalization(bannerTitle, bannerText, language) ?: return null
        return RemoteNotificationService.BannerData(title = titleLoc, body = bodyLoc, imageUrl = imageUrl, date = createDate, type = type, url = url, inAppDestination = pageType, setId = udkStr)
    }
}
