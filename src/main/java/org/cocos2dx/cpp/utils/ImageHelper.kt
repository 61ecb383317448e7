/*
 * Loads an image URL into a Bitmap through Glide, blocking the calling thread on the request
 * future until it finishes, and wraps any thrown exception as a Result.Error message.
 */
package org.cocos2dx.cpp.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import org.cocos2dx.cpp.backend.Result

object ImageHelper {

    fun downloadImageBitmapBlockingThread(imageUrl: String, context: Context): Result<Bitmap> {
        return try {
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .submit()
                .get()

            Result.Success(bitmap)
        } catch (e: Exception) {
            Result.Error("Error downloading image: $e")
        }

    }
}
