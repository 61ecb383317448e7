/*
 * Creates a regular post through the activity's collection repository and, via handleResultNative
 * for CreatePost, sends the created post to native code as JSON.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.models.CollectionPost
import org.cocos2dx.cpp.models.RequestType

class PostResultHandler(
    private val activity: AppActivity,
    private val name: String,
    private val characterId: String,
    private val nameColor: String
) {
    suspend fun invoke(text: String) {
        // Unlike the custom-post path, characterId is passed as given, so an empty id stays an
        // empty string.
        val result = activity.collectionRepository.createPost(name, text, characterId, nameColor)

        activity.handleResultNative(result, RequestType.CreatePost, { post: CollectionPost ->
            val jsonResponse = Gson().toJson(post)
            CocosJniInterface.nativePostCreated(jsonResponse)
        })
    }
}
