/*
 * Base activity for sign-in. Subclasses start the Google login and handle the Facebook result.
 * signInGoogle checks the network before handing off to the subclass. signOut clears the stored
 * credentials and then logs out through profileRepository.
 */
package org.cocos2dx.cpp.authorization.signIn

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.cocos2dx.cpp.backend.apollo.auth
import org.cocos2dx.cpp.backend.apollo.profileRepository
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

abstract class SignInActivity : AppCompatActivity() {
    private val TAG = "SignIn"

    abstract fun onGoogleLoginClicked()

    protected fun signInGoogle() {
        // Handle sign in with google
        if (!ErrorUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "Network error",Toast.LENGTH_LONG).show()
        } else {
            onGoogleLoginClicked()
        }
    }

    abstract fun onFacebookLoginSuccess(userName: String, token: String)

    abstract fun onFacebookLoginFailed(reason: String)

    protected fun signOut() {
        // The local token and SN are blanked at once, before the remote logout even starts.
        SharedPreferencesHelper.setToken(this, "")
        SharedPreferencesHelper.setSN(this, "")

        // The scope is created here and tied to no lifecycle, so the logout keeps running after
        // the activity finishes.
        CoroutineScope(Dispatchers.IO).launch {
            profileRepository.logOut(auth)
        }
    }
}
