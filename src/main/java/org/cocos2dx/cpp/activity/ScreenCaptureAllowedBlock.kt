/*
 * Turns the window's FLAG_SECURE off when capture is allowed and on otherwise.
 */
package org.cocos2dx.cpp.activity

import android.view.WindowManager

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.screenCaptureAllowedBlock(allowed: Boolean, activity: AppActivity) {
    if (allowed) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        // Passing FLAG_SECURE as both value and mask changes only that bit and keeps other window
        // flags.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
