/*
 * The single callback by which a success screen reports that its close was tapped.
 */
package org.cocos2dx.cpp.authorization

interface ViewFragmentSuccess {
    fun onCodeSuccessCloseClicked()
}
