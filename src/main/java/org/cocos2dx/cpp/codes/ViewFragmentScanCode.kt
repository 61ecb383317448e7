/*
 * Callbacks that a code-scanning screen uses to report scanned codes, advent calendar scans and
 * close actions, and to request runtime permissions through a CodesActivity.PermissionCallback.
 */
package org.cocos2dx.cpp.codes

interface ViewFragmentScanCode {
    fun onCodeScanned(code: String)

    fun requestPermission(
        permission: String, callback: CodesActivity.PermissionCallback
    )

    fun onAdventCalendarScanned(setUdk: String)
    fun onCloseEnterCodeClicked()

    /**
     * Used by FragmentScanCode (CodesSignInActivity); FragmentChooseEnterCodeType never calls them.
     */
    fun onEnterManuallyClicked() {}
    fun onApplyCodeClicked(code: String, codeActivationListener: CodesSignInActivity.CodeActivationListener) {}
}
