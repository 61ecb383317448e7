/*
 * Starts the app with a camera present and notifications already granted. It then calls openCamera
 * through AndroidJniInterface, builds the CameraActivity from the intent AppActivity started, and
 * clicks that screen's buttons. A photo reaches native code as nativeHandleCameraImage, carrying
 * the bytes and their length. Closing the screen, or denying the permission, gives
 * nativeHandleCameraImageCanceled; the denial also gives an error.
 */
package org.cocos2dx.cpp.device

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import com.valdetor.hcr.R
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.activity.AppActivity
import org.cocos2dx.cpp.camera.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The photo native code asks for: the camera screen hands a square picture, or the cancel, back to native code. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private lateinit var activity: AppActivity

    @Before
    fun setUp() {
        // Every MediaPlayer made during the test reports a 300 ms duration and prepares with no
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        // Notifications were allowed at an earlier start, so the camera's is the only permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Reports a camera on the device; openCamera asserts canCamera is true with this feature
        // and the permission both present.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        activity = AppRun.start()
    }

    /** Opens the camera as native code does, with the permission granted, and returns the screen it started. */
    private fun openCamera(): CameraActivity {
        // Granted before openCamera, so the camera screen is started directly instead of a
        // permission request being made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(AndroidJniInterface.canCamera())
        AndroidJniInterface.openCamera()
        // Builds the screen from the intent AppActivity started, then runs it up to resumed.
        return Robolectric.buildActivity(CameraActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    @Test
    fun takenPictureReachesNativeCodeAsASquarePng() {
        val camera = openCamera()

        camera.findViewById<View>(R.id.iv_take_photo).performClick()

        // The callback's arguments are the encoded bytes followed by their length.
        val (raw, length) = AppRun.waitForNative("nativeHandleCameraImage").args
        val picture = BitmapFactory.decodeByteArray(raw as ByteArray, 0, raw.size)
        // The length argument is a Long and equals the byte count.
        assertEquals(raw.size.toLong(), length)
        assertEquals(picture.height, picture.width)
        assertTrue(camera.isFinishing)
    }

    @Test
    fun pictureTakenBeforeTheScreenClosesStillReachesNativeCode() {
        val camera = openCamera()

        camera.findViewById<View>(R.id.iv_take_photo).performClick()
        // Runs the work the click posted to the main thread before the back press. The photo
        // already taken still reaches native code, and no cancel is sent.
        shadowOf(Looper.getMainLooper()).idle()
        camera.onBackPressed()

        AppRun.waitForNative("nativeHandleCameraImage")
        assertTrue(ShadowCocosJniInterface.calls.none { it.name == "nativeHandleCameraImageCanceled" })
    }

    @Test
    fun closedCameraTellsNativeCodeOfTheCancel() {
        val camera = openCamera()

        camera.findViewById<View>(R.id.iv_close).performClick()

        AppRun.waitForNative("nativeHandleCameraImageCanceled")
        assertTrue(camera.isFinishing)
    }

    @Test
    fun deniedPermissionIsReportedAsCancelAndError() {
        // The camera permission is not granted in this test, so openCamera requests it from the
        // activity.
        AndroidJniInterface.openCamera()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // Delivers a denial for that same request code, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        AppRun.waitForNative("nativeHandleCameraImageCanceled")
        // The error arguments are the error code, the operation name and an empty string.
        assertEquals(listOf("NO_PERMISSION", "OpenCamera", ""), AppRun.waitForNative("nativeOnErrorReceived").args)
    }
}
