/*
 * Schedules and shows local reminder notifications through WorkManager. scheduleNotification maps
 * a request code to a LocalNotificationType, resolves localized title and body, and stores them
 * with the code in work Data tagged by the code. It then enqueues a one-time or periodic request.
 * DelayedNotificationsReceiver later runs, builds a fresh service and calls showNotification with
 * that data, which posts a deep-linked notification and logs analytics. The code string is the
 * shared work tag, so scheduling or unscheduling a code cancels that code's earlier work.
 */
package org.cocos2dx.cpp.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valdetor.hcr.R
import java.util.Calendar
import java.util.Random
import java.util.concurrent.TimeUnit
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.activity.DeepLinkActivity
import org.cocos2dx.cpp.analytics.AnalyticsModule

/**
 * Holds no state beyond the context and its NotificationManager, so each worker run can build its
 * own instance.
 */
class LocalNotificationService(private val context: Context) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * titles and contents are parallel lists sharing one random index, so contents must be at
     * least as long as titles. An empty titles list makes random() throw. Scheduled work always
     * passes one-element lists, so the index is 0.
     */
    fun showNotification(titles: List<String>, contents: List<String>, requestCode: Int) {
        // STARTED means at least one activity of the process is started.
        val isAppStarted = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Example: app on screen with notifications on → only a rejection event is logged. App in
        // background → posted. Notifications off → still passed to notify, but no sent events are
        // logged.
        if(isAppStarted && areNotificationsEnabled) {
            Firebase.analytics.logEvent("local_notification_rejected", bundleOf())
            return
        }
        val idx = titles.indices.random()

        // The link path embeds the request code.
        val redirectIntent = Intent(context, DeepLinkActivity::class.java).apply {
            data = Uri.parse("https://go.app.example/notification/${requestCode}")
        }
        // Request code 0 is reused for every code. Intents differing in data URI still yield
        // distinct PendingIntents, so only same-code reminders share one.
        val redirectPendingIntent = PendingIntent.getActivity(context, 0, redirectIntent, PendingIntent.FLAG_IMMUTABLE)

        // A random id makes each post add a new notification rather than replace the previous one.
        val id = Random().nextInt()
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(titles[idx])
            .setContentText(contents[idx])
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_REMINDER)
            .setContentIntent(redirectPendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contents[idx]))
            .build()
        // The channel is registered before every notify. Re-creating an existing channel does not
        // change its importance, so later calls only refresh name and description.
        notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply { description = CHANNEL_DESC })
        notificationManager.notify(id, notification)
        if(areNotificationsEnabled){
            Firebase.analytics.logEvent("local_notification_sent", bundleOf())
            // A code with no type maps to "Unknown", for example the worker's default 0.
            val type = when (LocalNotificationType.getTypeByCode(requestCode)) {
                LocalNotificationType.Inactivity1Day -> "1Day"
                LocalNotificationType.Inactivity3Days -> "3Days"
                LocalNotificationType.Inactivity7DaysWithRepeat -> "7DaysRepeat"
                LocalNotificationType.WeekendReminder -> "WeekendReminder"
                LocalNotificationType.GetSubscription -> "GetSubscription"
                LocalNotificationType.GetSubscription2 -> "GetSubscription2"
                else -> "Unknown"
            }
            // init is called right before logging because this path is reached from the background
            // worker.
            AnalyticsModule.init(context)
            AnalyticsModule.logEvent("LocalNotificationShown", hashMapOf(
                "notificationType" to type
            ))
        }
    }

    /**
     * Cancels by the same tag scheduleNotification adds, covering one-time and periodic work
     * alike. An unused code matches nothing.
     */
    fun unscheduleNotification(requestCode: Int) {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWorkByTag(requestCode.toString())
        Log.d(this::class.java.simpleName, "Cancelled notification with request code: $requestCode")
    }

    /**
     * delay is in milliseconds. It is ignored for WeekendReminder, which computes its own start.
     */
    fun scheduleNotification(delay: Long, requestCode: Int) {
        val workerManager = WorkManager.getInstance(context)
        // Prior work for this code is cancelled first, so rescheduling replaces it. The cancel
        // also stands when the method returns early for an unknown code or a skipped weekday,
        // leaving nothing scheduled for that code.
        workerManager.cancelAllWorkByTag(requestCode.toString())

        val type = LocalNotificationType.getTypeByCode(requestCode) ?: return

        // Values are localization keys, and both subscription types share one pair. As an
        // expression, this when must list every enum value, so a new type needs an entry here and
        // in the request builder below.
        val (title, content) = when (type) {
            LocalNotificationType.Inactivity1Day -> Pair(
                "NOTIFICATION_REMINDER_ONE_DAY_TITLE",
                "NOTIFICATION_REMINDER_ONE_DAY_DESC"
            )
            LocalNotificationType.Inactivity3Days -> Pair(
                "NOTIFICATION_REMINDER_THREE_DAYS_TITLE",
                "NOTIFICATION_REMINDER_THREE_DAYS_DESC"
            )
            LocalNotificationType.Inactivity7DaysWithRepeat -> Pair(
                "NOTIFICATION_REMINDER_WEEK_TITLE",
                "NOTIFICATION_REMINDER_WEEK_DESC"
            )
            LocalNotificationType.WeekendReminder -> Pair(
                "NOTIFICATION_REMINDER_WEEKEND_TITLE",
                "NOTIFICATION_REMINDER_WEEKEND_DESC"
            )
            LocalNotificationType.GetSubscription -> Pair(
                "NOTIFICATION_GET_SUBSCRIPTION_TITLE",
                "NOTIFICATION_GET_SUBSCRIPTION_DESC"
            )
            LocalNotificationType.GetSubscription2 -> Pair(
                "NOTIFICATION_GET_SUBSCRIPTION_TITLE",
                "NOTIFICATION_GET_SUBSCRIPTION_DESC"
            )
        }
        // Text is resolved in the current language at scheduling time. It is stored as one-element
        // arrays under the keys the worker reads.
        val data = Data.Builder()
            .putStringArray(TITLE_ARG_KEY, arrayOf(CocosJniInterface.getLocalizableString(title)))
            .putStringArray(CONTENT_ARG_KEY, arrayOf(CocosJniInterface.getLocalizableString(content)))
            .putInt(CODE_ARG_KEY, requestCode)
            .build()

        val now = Calendar.getInstance()
        // Example: Inactivity1Day scheduled on a Wednesday returns here, after the earlier cancel,
        // so no reminder is enqueued. Monday does the same for Inactivity3Days, and Thursday for
        // the weekly one.
        when (type) {
            LocalNotificationType.Inactivity1Day -> {
                if(now.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) { return }
            }
            LocalNotificationType.Inactivity3Days -> {
                if(now.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) { return }
            }
            LocalNotificationType.Inactivity7DaysWithRepeat -> {
                if(now.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) { return }
            }
            else -> {}
        }

        val notificationRequest = when (type) {
            // These fire once after delay milliseconds.
            LocalNotificationType.Inactivity1Day, LocalNotificationType.Inactivity3Days, LocalNotificationType.GetSubscription, LocalNotificationType.GetSubscription2 -> {
                OneTimeWorkRequest.Builder(DelayedNotificationsReceiver::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .setInputData(data)
                    .addTag(requestCode.toString())
                    .build()
            }
            LocalNotificationType.Inactivity7DaysWithRepeat -> {
                // The delay serves as both the first wait and the repeat period. WorkManager
                // raises periods below its 15-minute minimum to that minimum.
                PeriodicWorkRequest.Builder(DelayedNotificationsReceiver :: class.java, delay, TimeUnit.MILLISECONDS)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .setInputData(data)
                    .addTag(requestCode.toString())
                    .build()
            }
            LocalNotificationType.WeekendReminder -> {
                // Setting DAY_OF_WEEK picks Thursday 16:00 inside the current week, whose first
                // day depends on the default locale.
                val targetCal = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
                    set(Calendar.HOUR_OF_DAY, 16)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                // Example: Friday 10:00 gives next Thursday 16:00, an initial delay of 6 days 6
                // hours. Thursday 15:00 gives a 1-hour delay.
                if(now.after(targetCal))
                    targetCal.add(Calendar.WEEK_OF_YEAR, 1)

                val initialDelay = targetCal.timeInMillis - now.timeInMillis
                // After the first Thursday run, the work repeats every 7 days.
                PeriodicWorkRequest.Builder(DelayedNotificationsReceiver :: class.java, 7, TimeUnit.DAYS)
                    .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                    .setInputData(data)
                    .addTag(requestCode.toString())
                    .build()
            }
        }
        workerManager.enqueue(notificationRequest)
    }

    /**
     * The argument keys are the same ones DelayedNotificationsReceiver reads back from its input
     * data.
     */
    companion object {
        const val CHANNEL_ID = "channel_id"
        const val CHANNEL_NAME = "Global notifications"
        const val CHANNEL_DESC = "Global notifications"
        const val TITLE_ARG_KEY = "title"
        const val CONTENT_ARG_KEY = "content"
        const val CODE_ARG_KEY = "code"
    }
}
