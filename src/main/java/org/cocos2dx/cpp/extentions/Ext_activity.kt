/*
 * Turns an image URI into PNG bytes of its centered square crop, scaled down when the square's
 * side exceeds Const.PHOTO_MAX_SIZE.
 */
package org.cocos2dx.cpp.extentions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import java.io.ByteArrayOutputStream
import kotlin.math.min
import org.cocos2dx.cpp.Const

fun Activity.getByteArrayByUri(uri: Uri): ByteArray? {
    // Returns null when the stream cannot be opened or the bytes do not decode as an image.
    contentResolver.openInputStream(uri)?.use { it.readBytes() }?.let {
        val bitmap = BitmapFactory.decodeByteArray(it, 0, it.size) ?: return null
        // The crop side is the shorter edge; for a 1200x800 image it is 800, with offset (200, 0).
        val size = min(bitmap.width, bitmap.height)
        val matrix = Matrix()
        if (size > Const.PHOTO_MAX_SIZE) matrix.postScale(Const.PHOTO_MAX_SIZE / size, Const.PHOTO_MAX_SIZE / size)
        val newBitmap = Bitmap.createBitmap(
            bitmap,
            (bitmap.width - size) / 2,
            (bitmap.height - size) / 2,
            size,
            size,
            matrix,
            false
        ).let {
            // createBitmap may return the source itself, so the source is recycled only when a new
            // bitmap was made.
            if (it != bitmap)
                bitmap.recycle()
            it
        }
        val stream = ByteArrayOutputStream()
        newBitmap.compress(Bitmap.CompressFormat.PNG, 70, stream)
        return stream.toByteArray().also {
            newBitmap.recycle()
        }
    }
    return null
}
