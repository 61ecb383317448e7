/*
 * Creates a custom post through the activity's collection repository, then hands the result to the
 * activity's handleResultNative with the CreatePost request type.
 */
package org.cocos2dx.cpp.activity

import com.google.gson.Gson

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.models.RequestType

class CustomPostResultHandler(
    private val activity: AppActivity,
    private val characterId: String,
    private val name: String,
    private val nameColor: String
) {
    suspend fun invoke(text: String) {
        // An empty character id is sent as no character at all
        val result = activity.collectionRepository.createCustomPost(
            name,
            text,
            characterId.ifEmpty { null },
            nameColor
        )
        // The callback turns the created post into JSON for nativePostCreated; any other outcome
        // is left to handleResultNative.
        activity.handleResultNative(result, RequestType.CreatePost, { post ->
            val jsonResponse = Gson().toJson(post)
            CocosJniInterface.nativePostCreated(jsonResponse)
        })
    }
}
