/*
 * Converts the received post items to a JSON array string with Gson and passes it to the native
 * layer in one call.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.CollectionLatestPostsItem

class LatestPostsCallback {
    suspend operator fun invoke(posts: List<CollectionLatestPostsItem>) {
        val json = Gson().toJson(posts)
        CocosJniInterface.nativeLatestPostsReceived(json)
    }
}
