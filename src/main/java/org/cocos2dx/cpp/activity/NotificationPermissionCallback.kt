/*
 * Permission result hooks for AppActivity; neither the success handler nor the failure handler
 * does anything.
 */
package org.cocos2dx.cpp.activity

class NotificationPermissionCallback : AppActivity.PermissionCallback {

    override fun onSuccess() {
    }

    override fun onFailure() {
    }
}
