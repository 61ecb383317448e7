/*
 * Worker that rebuilds the scheduled title, content and code from its input data and passes them
 * to LocalNotificationService.showNotification.
 */
package org.cocos2dx.cpp.notifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class DelayedNotificationsReceiver(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val localNotificationService = LocalNotificationService(applicationContext)
        // Missing arrays fail the work. A missing code defaults to 0, which maps to no
        // notification type.
        val title = inputData.getStringArray(LocalNotificationService.TITLE_ARG_KEY)?.toList() ?: return Result.failure()
        val content = inputData.getStringArray(LocalNotificationService.CONTENT_ARG_KEY)?.toList() ?: return Result.failure()
        val code = inputData.getInt(LocalNotificationService.CODE_ARG_KEY, 0)
        localNotificationService.showNotification(title, content, code)

        // Success is returned even when showNotification declines to post.
        return Result.success()
    }
}
