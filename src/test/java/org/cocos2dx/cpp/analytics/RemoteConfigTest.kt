package org.cocos2dx.cpp.analytics

import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.utils.SharedPreferencesHelper
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Remote config at the start: its defaults (res/xml/remote_config_default_values) reach the preferences, then native code. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun subscriptionEnabledDefaultReachesPreferencesAtStart() {
        val context = RuntimeEnvironment.getApplication()
        SharedPreferencesHelper.setCodeActivatesSubscription(context, true)

        AppRun.start() // waits for nativeRemoteConfigFetched

        assertFalse(SharedPreferencesHelper.isCodeActivatesFreeDays(context))
    }
}
