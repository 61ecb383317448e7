/*
 * Tests the device-facing calls that native code makes through AndroidJniInterface, against an app
 * started by AppRun under Robolectric. Each call is checked through Robolectric shadows:
 * MediaStore inserts and updates, the next intent the activity started, the clipboard, the
 * vibrator and the activity's finishing flag. Gallery tests register an output stream for
 * MediaStore entry 1 before the call, so the bytes the code writes into the gallery can be read
 * back and compared.
 */
package org.cocos2dx.cpp.device

import android.Manifest
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.VibrationEffect
import android.os.VibratorManager
import android.provider.MediaStore
import android.provider.Settings
import java.io.ByteArrayOutputStream
import java.io.File
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.activity.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What native code asks of the device: gallery, sharing, clipboard, vibration and the system screens. */
@RunWith(RobolectricTestRunner::class)
class DeviceActionsTest {
    private lateinit var activity: AppActivity

    @Before
    fun setUp() {
        // Notifications were allowed at an earlier start, so no permission screen is pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Every later shadow read (started intents, content resolver, package manager) goes
        // through this activity, so the calls under test must act on the same running activity.
        activity = AppRun.start()
    }

    /**
     * Compresses a blank 8x8 ARGB bitmap to PNG, giving input that is not JPEG, so the gallery
     * test can tell that the code re-encoded it.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** The first picture entry of this device's MediaStore, with the bytes written into it. */
    private fun firstGalleryEntry(): Pair<Uri, ByteArrayOutputStream> {
        // The tests expect the row that the code under test inserts to get id 1, the first one in
        // a fresh MediaStore.
        val entry = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        // The stream must be registered before the call, or the shadow resolver has nowhere to
        // capture what the code writes to that URI.
        return entry to ByteArrayOutputStream().also { shadowOf(activity.contentResolver).registerOutputStream(entry, it) }
    }

    @Test
    fun savedPhotoIsWrittenToTheGalleryAsJpeg() {
        val (_, written) = firstGalleryEntry()
        val photo = png()

        AndroidJniInterface.saveImageToGallery(photo, photo.size)

        // single() fails if the save inserted no row or more than one.
        val row = shadowOf(activity.contentResolver).insertStatements.single().contentValues
        assertEquals("valdetor.jpg", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Pictures/Hey Clay", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // Exactly one update must follow, clearing IS_PENDING, the MediaStore flag that keeps an
        // item hidden until it is complete.
        assertEquals(0, shadowOf(activity.contentResolver).updateStatements.single().contentValues.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the PNG input was re-encoded rather than
        // copied as it came.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), written.toByteArray().take(2))
    }

    @Test
    fun sharedImageGoesToTheChooserThroughTheGallery() {
        val (entry, written) = firstGalleryEntry()
        // shareImage takes a file path, so the PNG is written to a real file in the cache
        // directory first.
        val screenshot = File(activity.cacheDir, "shot.png").apply { writeBytes(png()) }

        AndroidJniInterface.shareImage(screenshot.path, "My clay")

        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT; the !! fails
        // the test if there is none.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The stream is the gallery entry's URI, not the cache file, so the image is copied into
        // the gallery before sharing; the last assertion checks that the copy matches byte for
        // byte.
        assertEquals(entry, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        assertEquals("My clay", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(screenshot.readBytes().toList(), written.toByteArray().toList())
    }

    @Test
    fun linkIsSharedAndCopied() {
        // Registers an activity that accepts plain-text sends, so the package manager has a
        // handler for the link's share intent.
        val messenger = ComponentName("com.example.messenger", "com.example.messenger.ShareActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(messenger)
        shadowOf(activity.packageManager).addIntentFilterForActivity(messenger, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("text/plain")
        })

        AndroidJniInterface.shareLink("https://go.studio.example/family/invite/cg-42")
        AndroidJniInterface.copyToClipboard("cg-42")

        // Only one activity start is read: the share chooser. The clipboard copy is checked
        // through ClipboardManager instead.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://go.studio.example/family/invite/cg-42", send.getStringExtra(Intent.EXTRA_TEXT))
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("cg-42", clip.getItemAt(0).text)
    }

    @Test
    fun vibrationOfAFewHundredMillisecondsIsAClick() {
        // 200 ms is expected to map to the predefined click effect, not to a one-shot vibration of
        // that length.
        AndroidJniInterface.vibrate(200)

        val vibrator = activity.getSystemService(VibratorManager::class.java).defaultVibrator
        // EFFECT_CLICK is 0, as is the effect id when nothing vibrated: vibrating tells the two apart.
        assertTrue(shadowOf(vibrator).isVibrating)
        assertEquals(VibrationEffect.EFFECT_CLICK, shadowOf(vibrator).effectId)
    }

    @Test
    fun systemScreensAndActivitiesAreStarted() {
        AndroidJniInterface.openAppSettings()
        // Each nextStartedActivity read takes one intent off the queue, so the calls and the reads
        // in this test must stay in the same order.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The package URI points the settings screen at the app's own details page.
        assertEquals("package:com.valdetor.hcr", settings.dataString)

        AndroidJniInterface.openEmailApplication()
        // The email category sits on the intent's selector, not on the intent itself, so the
        // selector must be present.
        assertTrue(shadowOf(activity).nextStartedActivity.selector!!.hasCategory(Intent.CATEGORY_APP_EMAIL))

        // A class name that cannot be found must start nothing and must not throw, so the queue
        // stays empty.
        Linker.application!!.launchActivity("org.cocos2dx.cpp.camera.NoSuchActivity")
        assertNull(shadowOf(activity).nextStartedActivity)

        // finishActivity reaches the running activity through Linker.application, the same object
        // used for launchActivity.
        Linker.application!!.finishActivity()
        assertTrue(activity.isFinishing)
    }
}
