/*
 * Callbacks an authorization screen sends its host: close, skip sync, Facebook or Google.
 */
package org.cocos2dx.cpp.authorization

interface ViewFragmentAuthorization {
    fun onAuthCloseClicked()
    fun onNoSyncClicked()
    fun onFacebookClicked()
    fun onGoogleClicked()
}
