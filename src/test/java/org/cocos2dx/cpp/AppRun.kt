package org.cocos2dx.cpp

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import org.cocos2dx.cpp.activity.AppActivity
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the program as its users run it: the back-end stand-in up, AppActivity launched as the launcher does. */
object AppRun {

    /**
     * Starts the program as a new process starts it. Robolectric keeps the app's process-wide objects
     * (Linker's cached context, ChinaAuth's listeners, the native calls heard) from one test to the
     * next, so they are set back here; a device always has an ANDROID_ID.
     */
    fun start(): AppActivity {
        BackendStandIn.start()
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val cached = Linker::class.java.getDeclaredField("applicationContext\$delegate").apply { isAccessible = true }.get(null)
        cached.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(cached, context)
        (ChinaAuth::class.java.getDeclaredField("authListeners").apply { isAccessible = true }.get(ChinaAuth) as MutableList<*>).clear()
        ShadowCocosJniInterface.clear()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(AppActivity::class.java, launch).setup().get()
        waitForNative("nativeRemoteConfigFetched")
        return activity
    }

    /** Idles the main looper until native code has heard [name], and returns that call; fails after 10 s. */
    fun waitForNative(name: String): ShadowCocosJniInterface.Call =
        waitFor("native call $name") { ShadowCocosJniInterface.calls.lastOrNull { it.name == name } }

    fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what; native calls: ${ShadowCocosJniInterface.calls}")
    }
}
