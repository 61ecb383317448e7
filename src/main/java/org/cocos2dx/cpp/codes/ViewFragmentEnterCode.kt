/*
 * Callbacks from the enter-code screen to its host; onApplyCodeClicked reports the result through
 * the passed listener.
 */
package org.cocos2dx.cpp.codes

interface ViewFragmentEnterCode {
    fun onCloseEnterCodeClicked()
    fun onUnlockTempClicked(code:String)
    fun onNetworkUnavailable()

    fun onApplyCodeClicked(code:String, codeActivationListener: CodesSignInActivity.CodeActivationListener)
}
