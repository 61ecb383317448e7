package org.cocos2dx.cpp.activity

import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.CollectionRepository
import org.cocos2dx.cpp.extentions.getByteArrayByUri
import org.cocos2dx.cpp.models.RequestType

class AppActivity : CustomImeActivity(), ApplicationInterface, IServicesProvider {

    private val collectionRepository = CollectionRepository()

    /**
     * The launcher is registered in a property initializer, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleMediaPickerCallback(uri)
        }

    override fun getPostsByCharacterId(characterId: String, isCustom: Boolean) {
        // Each call gets its own IO scope. Nothing here cancels it when the activity is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            val getPostsByCharacterIdResult =
                collectionRepository.getPostsByCharacterId(characterId, isCustom)
            handleResultNative(
                getPostsByCharacterIdResult,
                RequestType.GetPostsByCharacterId
            ) { posts ->
                val content = Gson().toJson(posts.first)
                CocosJniInterface.nativeSetPostsByCharacterId(posts.second, content)
            }
        }
    }

    override fun selectImageFromGallery() {
        pickMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    override fun addPostViews(postIds: MutableList<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            val addPostViewsResult = collectionRepository.addPostViews(postIds)
            handleResultNative(
                addPostViewsResult,
                RequestType.AddPostViews
            ) { postLikes ->
                val postLikesMap = postIds.associateWith { postId ->
                    postLikes.find { it.postId == postId }?.likedByMe ?: false
                }
                // Every requested id gets an entry, and ids missing from the response map to
                // false. For example, postIds [a, b] with only a returned as liked gives
                // {"a":true,"b":false}.
                CocosJniInterface.nativeAddPostViews(Gson().toJson(postLikesMap))
            }
        }
    }

    private fun handleMediaPickerCallback(uri: Uri?) {
        if (uri != null) {
            val bytes = getByteArrayByUri(uri)
            // If the bytes can't be read, native gets neither the image nor the cancel callback.
            if (bytes == null) {
                return
            }
            CocosJniInterface.nativeHandleCameraImage(bytes, bytes.size)
        } else {
            // A null uri means the picker closed without a selection.
            CocosJniInterface.nativeHandleCameraImageCanceled()
        }
    }

    override fun deletePost(postId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val deletePostResult = collectionRepository.deletePost(postId)
            handleResultNative(deletePostResult, RequestType.DeletePost) {
                CocosJniInterface.nativePostDeleted(postId)
            }
        }
    }

    override fun addPostLike(postId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val addPostLikeResult = collectionRepository.addPostLike(postId)
            when (addPostLikeResult) {
                is Result.Error -> {
                    // A null error body is sent as an empty string because native always receives
                    // a string. The error report goes out before the failure notice for this post.
                    CocosJniInterface.nativeOnErrorReceived(
                        addPostLikeResult.errorType.code,
                        RequestType.AddPostLike.string,
                        addPostLikeResult.errorBody ?: ""
                    )
                    CocosJniInterface.nativePostLikeAddFailed(postId)
                }

                is Result.Success -> {
                    CocosJniInterface.nativePostLikeAdded(postId)
                }
            }
        }
    }

    override fun removePostLike(postId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val removePostLikeResult = collectionRepository.removePostLike(postId)
            when (removePostLikeResult) {
                is Result.Error -> {
                    CocosJniInterface.nativeOnErrorReceived(
                        removePostLikeResult.errorType.code,
                        RequestType.RemovePostLike.string,
                        removePostLikeResult.errorBody ?: ""
                    )
                    CocosJniInterface.nativePostLikeRemoveFailed(postId)
                }

                is Result.Success -> {

                }
            }
        }
    }

    override fun vibrate(durationMs: Int) {
        // VibratorManager only exists from API 31. Older releases use the deprecated
        // VIBRATOR_SERVICE.
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                getSystemService(VIBRATOR_SERVICE) as Vibrator
            }

        // Devices without a vibrator return silently.
        if (!vibrator.hasVibrator()) return

        // keep the duration within 10..5000 ms
        val safeMs = durationMs.coerceIn(10, 5000)

        // A request of 3 ms is raised to 10 and lands in the tick band. A request of 9000 ms is
        // lowered to 5000 and lands in the heavy band.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect =
                when {
                    // On API 29+ the predefined effects have fixed lengths, so safeMs only picks
                    // the band: under 100 is a tick, 100..500 a click, and above 500 a heavy
                    // click. Below API 29 the clamped duration is played as-is.
                    safeMs < 100 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                        } else {
                            // One-shot curto
                            @Suppress("DEPRECATION")
                            VibrationEffect.createOneShot(
                                safeMs.toLong(),
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        }
                    }

                    safeMs in 100..500 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                        } else {
                            // Amplitude média (0..255) + duração manual
                            @Suppress("DEPRECATION")
                            VibrationEffect.createOneShot(safeMs.toLong(), 180)
                        }
                    }

                    else -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK)
                        } else {
                            // Mais “forte”, ainda dentro do seu limite
                            @Suppress("DEPRECATION")
                            VibrationEffect.createOneShot(safeMs.toLong(), 255)
                        }
                    }
                }

            vibrator.vibrate(effect)
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(safeMs.toLong())
        }
    }

    override fun checkAppUpdateStatus() {
        CoroutineScope(Dispatchers.IO).launch {
            val checkAppUpdateResult = getAppUpdateChecker().checkUpdate()
            handleResultNative(
                checkAppUpdateResult,
                RequestType.CheckAppUpdate
            ) { updateStatus ->
                CocosJniInterface.nativeOnAppUpdateStatusReceived(Gson().toJson(updateStatus))
            }
        }
    }
}
