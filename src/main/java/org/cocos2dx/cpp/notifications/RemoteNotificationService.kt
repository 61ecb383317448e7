/*
 * Turns a NotificationData into a posted system notification. sendNotification makes sure the
 * channel exists and returns early when posting is not permitted. It then fetches the optional
 * image as a bitmap, resolves the title and body for the app language, and builds and posts the
 * notification. The title and body fields are treated as localization keys, and nothing is shown
 * if their lookup fails. The companion holds string keys and channel settings, while the enums
 * parse raw strings into typed values.
 */
package org.cocos2dx.cpp.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valdetor.hcr.R
import org.cocos2dx.cpp.utils.ImageHelper
import org.cocos2dx.cpp.utils.LocalizationUtils
import org.cocos2dx.cpp.utils.SharedPreferencesHelper
import kotlin.random.Random

interface RemoteNotificationService {
    companion object {
        // map keys
        const val TITLE_LOC_KEY = "titleLocKey"
        const val BODY_LOC_KEY = "bodyLocKey"

        const val TYPE_KEY = "type"
        const val PUSH_ID_KEY = "pushId"
        const val DATE_KEY = "createDate"
        const val BODY_KEY = "body"
        const val ELEMENT_NAME_KEY = "elementName"
        const val REDIRECT_KEY = "externalUrl"
        const val IN_APP_REDIRECT_TYPE = "pageType"
        const val IN_APP_DESTINATION_KEY = "bannerPageType"
        const val BANNER_TYPE_KEY = "bannerType"
        const val BANNER_DESC_KEY = "bannerText"
        const val BANNER_IMAGE_URL_KEY = "bannerImageUrl"
        const val BANNER_TITLE_KEY = "bannerTitle"
        const val BANNER_URL_KEY = "bannerUrl"
        const val IMAGE_URL_DATA_KEY = "imageUrl"

        const val CHANNEL_ID = "push_channel_id"
        const val CHANNEL_NAME = "Global notifications"
        const val CHANNEL_DESC = "Global notifications"
    }

    enum class InAppDestination {
        Main, Profile, Set;

        companion object {
            /**
             * Matching is exact and case-sensitive: "profile" gives Profile, but "Profile" or an
             * empty string gives null.
             */
            fun fromString(value: String): InAppDestination? {
                return when (value) {
                    "main" -> Main
                    "profile" -> Profile
                    "set" -> Set
                    else -> null
                }
            }
        }
    }

    enum class BannerType {
        InApp, Url, NoAction;

        companion object {
            /**
             * The raw names differ from the enum names: "toSite" maps to Url and "regular" maps to
             * NoAction, and any other value gives null.
             */
            fun fromString(value: String): BannerType? {
                return when (value) {
                    "inApp" -> InApp
                    "toSite" -> Url
                    "regular" -> NoAction
                    else -> null
                }
            }
        }
    }

    /**
     * sendNotification uses title and body as localization keys rather than as shown text, and
     * passes a null pendingIntent on as no tap action.
     */
    data class NotificationData(
        val pushId: String,
        val title: String,
        val body: String,
        val imageUrl: String?,
        val pendingIntent: PendingIntent?
    )

    data class BannerData(
        val title: String,
        val body: String,
        val imageUrl: String,
        val date: String,
        val type: BannerType,
        val url: String?,
        val inAppDestination: InAppDestination?,
        val setId: String?,
    )
    fun sendNotification(notificationData: NotificationData, context: Context) {
        /**
         * A random ID from 0 up to Int.MAX_VALUE - 1 means separate calls normally post separate
         * notifications instead of replacing one with an equal ID.
         */
        val notificationId = Random.nextInt(0, Int.MAX_VALUE)
        val notificationManager = NotificationManagerCompat.from(context)
        /**
         * The channel is created on every call, before the permission check; Android updates an
         * existing channel with the same ID rather than duplicating it.
         */
        createNotificationChannel(context)

        /**
         * Without permission, the method returns silently, before any image is fetched.
         */
        if (!hasNotificationPermission(context)) {
            return
        }
        /**
         * A failed fetch gives a null bitmap, so the text style below is used instead.
         */
        val bitmap = notificationData.imageUrl?.let { ImageHelper.downloadImageBitmapBlockingThread(it, context).valueOrNull }
        val applicationLanguage = SharedPreferencesHelper.getApplicationLanguage(context)
        /**
         * A null localization result drops the whole notification, even after the image has been
         * fetched.
         */
        val notificationLocalization = LocalizationUtils.getNotificationLocalization(
            titleLocalizationKey = notificationData.title,
            bodyLocalizationKey = notificationData.body,
            languageCode = applicationLanguage,
        ) ?: return

        /**
         * The first component is the title and the second is the body.
         */
        val (localizationTitle, localizationBody) = notificationLocalization
        val builder = NotificationCompat.Builder(
            context,
            CHANNEL_ID
        )
            .setContentTitle(localizationTitle)
            .setContentText(localizationBody)
            .setAutoCancel(true) // notification dissapear after click
            .setSmallIcon(R.drawable.ic_launcher_transparent) // notification icon
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setContentIntent(notificationData.pendingIntent)

        if (bitmap != null) {
            // The cast picks the Bitmap overload of bigLargeIcon, since a bare null would be
            // ambiguous; this hides the large icon while the notification is expanded.
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as Bitmap?)
            )
        }
        else {
            // Without an image, the body can expand past the single collapsed line.
            builder.setStyle(NotificationCompat.BigTextStyle()
                .bigText(localizationBody))
        }

        val notification = builder.build()

        notificationManager.notify(notificationId, notification)
    }

    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = CHANNEL_DESC

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun hasNotificationPermission(context: Context): Boolean {
        // before 33 API it notification permissions is always granted
        if (Build.VERSION.SDK_INT < 33) {
            return true
        }

        val permission = ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        )

        return permission == PackageManager.PERMISSION_GRANTED
    }
}
