/*
 * Reports the post ids given at construction to native as an array, not the Unit argument.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface

internal class AddPostViewsHandler(
    private val postIds: List<String>
) {

    suspend operator fun invoke(unit: Unit) {
        CocosJniInterface.nativePostViewsAdded(postIds.toTypedArray())
    }

}
