/*
 * Keeps sign-in screens full screen: the system bars are hidden after the superclass setup and
 * hidden again each time the window regains focus.
 */
package org.cocos2dx.cpp.activity

import android.os.Bundle
import org.cocos2dx.cpp.authorization.signIn.SignInActivity

/**
 * SignInActivity with the system bars hidden, like FullscreenActivity.
 */
abstract class FullscreenSignInActivity : SignInActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemBars()
    }
}
