/*
 * Serializes the posts into a JSON array string with Gson and delivers it to native code in a
 * single call.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.CollectionPost

class PostsByCharacterIdCallback {
    suspend operator fun invoke(posts: List<CollectionPost>) {
        val json = Gson().toJson(posts)
        CocosJniInterface.nativePostsByCharacterIdReceived(json)
    }
}
