/*
 * Sets up WorkManager's test instance with a synchronous executor before the app starts. Scheduled
 * work then runs on the calling thread as soon as the test driver marks its delay as met.
 * Reminders are found by a tag equal to their code. The posted notification is read through the
 * NotificationManager shadow, and its content intent is sent to check which activity it opens.
 */
package org.cocos2dx.cpp.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.activity.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reminders native code schedules: WorkManager runs them later, and the posted notification leads to DeepLinkActivity. */
@RunWith(RobolectricTestRunner::class)
class LocalNotificationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        // Initializing before AppRun.start makes the app's scheduling go to this test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        workManager = WorkManager.getInstance(context)
        AppRun.start()
    }

    /**
     * Blocks on the future for the work tagged with the code written as a string.
     */
    private fun reminders(code: Int) = workManager.getWorkInfosByTag(code.toString()).get()

    @Test
    fun scheduledReminderIsPostedOnItsChannelAndOpensDeepLinkActivity() {
        AndroidJniInterface.scheduleNotification(60_000, 10)

        // The delay is never waited out: the driver marks it as met, and the synchronous executor
        // runs the work right away.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(reminders(10).single().id)

        val manager = context.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("NOTIFICATION_GET_SUBSCRIPTION_TITLE", shadowOf(notification).contentTitle)
        assertEquals("NOTIFICATION_GET_SUBSCRIPTION_DESC", shadowOf(notification).contentText)
        // The channel is looked up by the notification's own channel id, so its importance is the
        // one the app created it with.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(notification.channelId).importance)
        notification.contentIntent.send()
        // The pending intent starts its activity through the application, so the application's
        // shadow holds the started intent.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, opened.component!!.className)
        // The deep link ends with the reminder code, 10.
        assertEquals("https://go.app.example/notification/10", opened.dataString)
    }

    @Test
    fun unscheduledReminderIsCancelled() {
        AndroidJniInterface.scheduleNotification(60_000, 11)
        AndroidJniInterface.unscheduleNotification(11)

        // Cancelled work stays listed with the CANCELLED state, so single() still finds it.
        assertEquals(WorkInfo.State.CANCELLED, reminders(11).single().state)
    }
}
