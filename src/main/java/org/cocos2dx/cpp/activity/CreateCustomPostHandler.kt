/*
 * Serializes a newly created collection post to JSON with Gson and passes it to the native layer.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.CollectionPost

internal class CreateCustomPostHandler {

    suspend operator fun invoke(post: CollectionPost) {
        val postString = Gson().toJson(post)
        CocosJniInterface.nativePostCreated(postString)
    }

}
