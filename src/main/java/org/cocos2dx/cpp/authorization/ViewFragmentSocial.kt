/*
 * Callbacks from a social-account screen: close, log out, or continue with a state.
 */
package org.cocos2dx.cpp.authorization

interface ViewFragmentSocial {
    fun onAuthSocialCloseClicked()
    fun onLogoutClicked()
    fun onSocialContinueClicked(state: AUTHORIZATION_STATE)
}
