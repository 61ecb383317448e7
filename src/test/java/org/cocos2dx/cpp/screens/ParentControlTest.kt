/*
 * Tests the parent gate that native code opens with a link and a language. The gate prompts for a
 * two-finger swipe in one direction. A swipe in the asked direction opens the link; when there is
 * no link, it reports true to native code. Any other answer closes the gate, and without a link it
 * reports false. Every test starts with the gate already shown for a link in English. The show
 * helper replaces the dialog field with the newest dialog, and askedDirection reads that dialog's
 * prompt to decide which swipe swipeWithTwoFingers makes.
 */
package org.cocos2dx.cpp.screens

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.valdetor.hcr.R
import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.activity.AppActivity
import org.cocos2dx.cpp.dialogs.ParentControlDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** showParentControl(link, lang): the gate asks for a two-finger swipe; the right one opens the link, or without a link tells native code. */
@RunWith(RobolectricTestRunner::class)
class ParentControlTest {

    /**
     * The game activity; opening the link is expected to start an activity from it.
     */
    private lateinit var activity: AppActivity
    /**
     * Always the dialog shown most recently; each call to show reassigns it.
     */
    private lateinit var dialog: ParentControlDialog

    @Before
    fun showGate() {
        activity = AppRun.start()
        // Clears activities started during app start, so nextStartedActivity only returns what the
        // gate opens.
        shadowOf(activity).clearNextStartedActivities()
        show("https://studio.example", "EN")
    }

    private fun show(link: String?, lang: String) {
        AndroidJniInterface.showParentControl(link, lang)
        // The cast fails if showParentControl did not create a ParentControlDialog.
        dialog = ShadowDialog.getLatestDialog() as ParentControlDialog
    }

    /**
     * Gathers the first argument of each native callback in call order, for example [true, false]
     * after one right answer and one wrong one.
     */
    private fun parentControlAnswers() = ShadowCocosJniInterface.calls.filter { it.name == "nativeParentControlCallback" }.map { it.args[0] }

    /** The direction the prompt (Localizable.xml, EN) asks for, as (dx, dy). */
    private fun askedDirection(): Pair<Float, Float> {
        // The prompt is checked for "left", then "right", then "down", and anything else counts as
        // up; screen y grows downward, so "down" gives +300.
        val prompt = dialog.findViewById<TextView>(R.id.tv_action).text.toString()
        return when {
            "left" in prompt -> -300f to 0f
            "right" in prompt -> 300f to 0f
            "down" in prompt -> 0f to 300f
            else -> 0f to -300f
        }
    }

    /**
     * Sends one finger down, a second finger down, an optional move, and the second finger
     * lifting. With move set to false no movement is sent; the pointer-up then carries the offset,
     * which the tap test sets to zero.
     */
    private fun swipeWithTwoFingers(dx: Float, dy: Float, move: Boolean = true) {
        val gate = dialog.findViewById<View>(R.id.rl_parent_control)
        fun event(action: Int, pointers: Int, moved: Boolean): MotionEvent {
            // Pointer ids 0 and 1 match their array indices, and both are reported as fingers.
            val properties = Array(pointers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(pointers) {
                // The fingers start 60 px apart at (400, 400) and (460, 400); moved events shift
                // both by (dx, dy), so a right swipe ends at (700, 400) and (760, 400).
                MotionEvent.PointerCoords().apply { x = 400f + 60f * it + (if (moved) dx else 0f); y = 400f + (if (moved) dy else 0f) }
            }
            // Down time and event time are 0, precision is 1 on both axes, and meta state,
            // buttons, device, edge flags, source and flags are all 0.
            return MotionEvent.obtain(0L, 0L, action, pointers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // Puts pointer index 1 into the action bits, so that the pointer-down and pointer-up
        // events refer to the second finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        gate.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, false))
        gate.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or second, 2, false))
        if (move) gate.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, true))
        gate.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or second, 2, true))
        // Lets the gate's reaction finish, whether that is a dismiss or starting the link, before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun askedSwipeOpensTheLink() {
        assertTrue(dialog.isShowing)
        // "Home" is the close label for the English prompt.
        assertEquals("Home", dialog.findViewById<TextView>(R.id.tv_close).text.toString())

        val (dx, dy) = askedDirection()
        swipeWithTwoFingers(dx, dy)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://studio.example"), opened.data)
    }

    @Test
    fun otherSwipeClosesTheGateWithoutOpeningOrTellingNative() {
        val (dx, dy) = askedDirection()
        // Negating both components gives the opposite direction, for example left when right was
        // asked.
        swipeWithTwoFingers(-dx, -dy)

        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(ShadowCocosJniInterface.calls.none { it.name == "nativeParentControlCallback" })
    }

    @Test
    fun gateWithoutALinkTellsNativeCodeTheAnswer() {
        show(null, "EN")
        val (dx, dy) = askedDirection()
        swipeWithTwoFingers(dx, dy)
        // The first gate is already closed after the right answer; the second show creates a new
        // dialog.
        assertFalse(dialog.isShowing)

        show(null, "EN")
        // A plain click on the gate area counts as a wrong answer and is reported as false.
        dialog.findViewById<View>(R.id.rl_parent_control).performClick()

        assertEquals(listOf(true, false), parentControlAnswers())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun twoFingerTapIsNoSwipe() {
        show(null, "EN")
        // Both fingers go down and up with no movement, so no swipe has been made: the gate must
        // stay open and report nothing.
        swipeWithTwoFingers(0f, 0f, move = false)

        assertTrue(dialog.isShowing)
        assertTrue(parentControlAnswers().isEmpty())
    }

    @Test
    fun gateOpensInTheGamesOtherLanguages() {
        // Each language code must give a showing gate with its own close label.
        for ((lang, home) in listOf("DE" to "Startseite", "KR" to "홈", "CH" to "主页")) {
            show("https://studio.example", lang)

            assertTrue(dialog.isShowing)
            assertEquals(home, dialog.findViewById<TextView>(R.id.tv_close).text.toString())
            // Dismissed so the next show is checked on its own, not stacked over this gate.
            dialog.dismiss()
        }
    }
}
