/*
 * Callbacks from a failed-authorization screen: close it, or try authorizing again.
 */
package org.cocos2dx.cpp.authorization

interface ViewFragmentFailed {
    fun onAuthFailedCloseClicked()
    fun onAuthorizeButtonClicked()
}
