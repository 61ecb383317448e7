/*
 * Callbacks a camera-scan screen uses to close and submit codes.
 */
package org.cocos2dx.cpp.codes

interface ViewFragmentCameraScan {

    fun onCloseEnterCodeClicked()

    fun onApplyCodeClicked(
        code: String,
        listener: CodesSignInActivity.CodeActivationListener? = null,
    )
}
