/*
 * Reports the constructor's post id as deleted to native code; the Unit argument is ignored.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

class PostDeletedNotifier(private val postId: String) {
    suspend fun invoke(unit: Unit) {
        CocosJniInterface.nativePostDeleted(postId)
    }
}
