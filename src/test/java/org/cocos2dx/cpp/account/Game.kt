package org.cocos2dx.cpp.account

import org.cocos2dx.cpp.AndroidJniInterface
import org.cocos2dx.cpp.AppRun
import org.cocos2dx.cpp.ShadowCocosJniInterface
import org.cocos2dx.cpp.backend.standin.BackendStandIn

/** The game as a player meets it: a new process on a device, a back end with no state, and the steps a player takes. */
internal object Game {

    /** Starts the game as a new process starts it, against a back end with no state. */
    fun start() {
        BackendStandIn.reset()
        AppRun.start()
    }

    /** Runs [request] and waits for the first call to [name] that native code hears after it. */
    fun answer(name: String, request: () -> Unit): ShadowCocosJniInterface.Call {
        val before = ShadowCocosJniInterface.calls.count { it.name == name }
        request()
        return AppRun.waitFor("native call $name") { ShadowCocosJniInterface.calls.filter { it.name == name }.drop(before).firstOrNull() }
    }

    /** Creates an account with this e-mail and password and verifies the e-mail with the code the back end mailed. */
    fun signUp(email: String, password: String) {
        answer("nativeOnErrorReceived") { AndroidJniInterface.createAccountWithEmail(email, password, "Clay") }
        answer("nativeEmailVerificationSent") { AndroidJniInterface.sendEmailVerification() }
        answer("nativeEmailVerified") { AndroidJniInterface.applyEmailVerificationOOBCode(BackendStandIn.lastEmailCode(email)) }
    }
}
