/*
 * Passes the given string unchanged to CocosJniInterface.nativeImageUploaded.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

internal suspend fun imageUploadedBlock(s: String) {
    CocosJniInterface.nativeImageUploaded(s)
}
