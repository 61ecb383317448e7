/*
 * Robolectric tests that show each code dialog in a plain AppCompatActivity, check the texts it
 * opens with, press its buttons, and check which callbacks ran and whether it closed. The helpers
 * share one fragment tag, so show, click and isOpen all refer to the same fragment. Each helper
 * that changes the screen idles the main looper afterwards, so the fragment transactions from
 * showing or dismissing have finished before anything is asserted. The texts are compared against
 * the keys as strings, such as "CODE_UNLOCK_ERROR_TITLE". The closed counter collects the onClose
 * callbacks.
 */
package org.cocos2dx.cpp.screens

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.valdetor.hcr.R
import org.cocos2dx.cpp.authorization.LoginSuggestionDialog
import org.cocos2dx.cpp.authorization.SetUnlockAttentionDialog
import org.cocos2dx.cpp.codes.CodeUnlockErrorDialog
import org.cocos2dx.cpp.codes.CodesSignInActivity
import org.cocos2dx.cpp.codes.TempActivationSuccessDialog
import org.cocos2dx.cpp.codes.ViewFragmentEnterCode
import org.cocos2dx.cpp.codes.WeakConnectionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The code dialogs on ValdeTorDialogFragment: each opens with its texts, and its buttons do what its code says. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * Built fresh before each test by openHost; the recreation test swaps in an activity from its
     * own controller.
     */
    private lateinit var host: AppCompatActivity
    /**
     * JUnit makes a new test instance for each test, so this count starts at 0 every time; each
     * dialog's close callback adds one.
     */
    private var closed = 0

    @Before
    fun openHost() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the show transaction.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun show(dialog: DialogFragment): View {
        // Every dialog is shown under the tag "dialog", which isOpen and the recreation test look
        // up again.
        dialog.show(host.supportFragmentManager, "dialog")
        // show() only schedules the transaction; without this idle the dialog would have no view
        // yet and requireView() would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    /**
     * An id that the dialog's layout does not have ends in a null pointer error here, not in an
     * assertion failure.
     */
    private fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        // Runs whatever the click posted, such as a dismiss, so isOpen reflects it straight away.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * False only once a dismissal has removed the tagged fragment; a dialog that was merely hidden
     * would still count as open.
     */
    private fun isOpen() = host.supportFragmentManager.findFragmentByTag("dialog") != null

    @Test
    fun codeUnlockErrorOffersTheTemporaryUnlockOfTheCode() {
        // Each code handed to onUnlockTempClicked, in order; the test expects exactly one.
        val tempUnlocks = mutableListOf<String>()
        val dialog = CodeUnlockErrorDialog().apply {
            // Only the temporary-unlock callback records anything, because that button is the only
            // one this test presses.
            setViewListener(object : ViewFragmentEnterCode {
                override fun onCloseEnterCodeClicked() {}
                override fun onUnlockTempClicked(code: String) { tempUnlocks.add(code) }
                override fun onNetworkUnavailable() {}
                override fun onApplyCodeClicked(code: String, codeActivationListener: CodesSignInActivity.CodeActivationListener) {}
            })
            // The listener must receive exactly this code back when the temporary unlock is
            // chosen.
            setCurrentCode("ABCD1234EFGH")
            onClose { closed++ }
        }
        val view = show(dialog)
        assertEquals("CODE_UNLOCK_ERROR_TITLE", text(view, R.id.title_tv))
        assertEquals("CODE_UNLOCK_ERROR_UNLOCK_TEMP", text(view, R.id.btn_unlock_temp))

        // One click is expected to do three things: pass the code on, call onClose once, and
        // dismiss the dialog.
        click(view, R.id.btn_unlock_temp)

        assertEquals(listOf("ABCD1234EFGH"), tempUnlocks)
        assertEquals(1, closed)
        assertFalse(isOpen())
    }

    @Test
    fun temporaryActivationSuccessClosesOnOk() {
        // The dialog is built and given its close callback before show, because the callback has
        // to be in place when OK is pressed.
        val view = show(TempActivationSuccessDialog().apply { onClose { closed++ } })
        assertEquals("TEMP_UNLOCK_SUCCESS_TITLE", text(view, R.id.title_tv))
        assertEquals("START_CLAYING", text(view, R.id.btn_ok))

        click(view, R.id.btn_ok)

        assertEquals(1, closed)
        assertFalse(isOpen())
    }

    @Test
    fun weakConnectionClosesOnTryAgain() {
        val view = show(WeakConnectionDialog().apply { onClose { closed++ } })
        assertEquals("BAD_INTERNET_TITLE", text(view, R.id.title_tv))

        // Try-again is expected only to close the dialog; this test attaches no retry listener.
        click(view, R.id.btn_try_again)

        assertEquals(1, closed)
        assertFalse(isOpen())
    }

    @Test
    fun loginSuggestionClosesOnLogIn() {
        // Built without an onClose callback, so the only thing checked after the click is that the
        // dialog is gone.
        val view = show(LoginSuggestionDialog())
        assertEquals("ATTENTION", text(view, R.id.attention_tv))
        assertEquals("LOG_IN_BUTTON", text(view, R.id.btn_log_in))

        click(view, R.id.btn_log_in)

        assertFalse(isOpen())
    }

    @Test
    fun setUnlockAttentionHighlightsTheSetAndLeavesCancelToItsCaller() {
        var confirmed = 0
        // The constructor lambda is what cancel calls; onConfirmClicked is a separate hook that
        // continue calls.
        val dialog = SetUnlockAttentionDialog("classic") { closed++ }.apply { onConfirmClicked = { confirmed++ } }
        val view = show(dialog)
        // The cast fails if the message was set as a plain string, because the highlight needs a
        // span.
        val message = view.findViewById<TextView>(R.id.message_tv).text as Spanned
        // The set name "classic" appears upper-cased after the subtitle key and one space.
        assertEquals("SET_UNLOCK_ATTENTION_SUBTITLE CLASSIC", message.toString())
        // single() requires exactly one colour span: none, or a second one, fails the test.
        val highlight = message.getSpans(0, message.length, ForegroundColorSpan::class.java).single()
        // With "SET_UNLOCK_ATTENTION_SUBTITLE " being 30 characters long, the span must run from
        // 30 to 37, covering "CLASSIC" and nothing else.
        assertEquals("CLASSIC", message.substring(message.getSpanStart(highlight), message.getSpanEnd(highlight)))

        click(view, R.id.btn_cancel)
        assertEquals(1, closed)
        // Cancel only tells the caller; the dialog stays attached, so dismissing it is up to that
        // caller.
        assertTrue(isOpen())

        // Continue runs the confirm hook and, unlike cancel, dismisses the dialog itself.
        click(view, R.id.btn_continue)
        assertEquals(1, confirmed)
        assertFalse(isOpen())
    }

    @Test
    fun setUnlockAttentionComesBackWithItsSetWhenTheScreenIsRecreated() {
        // Uses its own controller so the test can recreate the activity; host is replaced so that
        // click and isOpen use this activity.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        host = controller.get()
        show(SetUnlockAttentionDialog("classic") { closed++ })

        // Recreation makes the fragment manager rebuild the dialog, so the set name shown
        // afterwards has to come from what the dialog saved.
        host = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The restored dialog is found by the same tag in the new activity's manager; the cast
        // fails if nothing was restored.
        val view = (host.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireView()
        assertEquals("SET_UNLOCK_ATTENTION_SUBTITLE CLASSIC", text(view, R.id.message_tv))

        // Unlike the freshly shown dialog, which stayed open on cancel, the restored one is
        // expected to close.
        click(view, R.id.btn_cancel)
        assertFalse(isOpen())
    }
}
