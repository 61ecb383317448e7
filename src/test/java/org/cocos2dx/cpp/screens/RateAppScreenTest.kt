package org.cocos2dx.cpp.screens

import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** openRateAppScreen through Play In-App Review on the main activity. */
@RunWith(RobolectricTestRunner::class)
class RateAppScreenTest {

    @Test
    fun failedReviewRequestStillTellsNativeTheScreenClosed() {
        AppRun.start()

        // No Play Store on this device: Play's review request fails, and the failure path answers.
        AndroidJniInterface.openRateAppScreen()

        AppRun.waitForNative("nativeRateUsScreenClosed")
    }
}
