package org.cocos2dx.cpp.activity

import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.CollectionRepository
import org.cocos2dx.cpp.backend.apollo.repository.FileRepository
import org.cocos2dx.cpp.backend.apollo.repository.ProfileRepository
import org.cocos2dx.cpp.models.RequestType
import org.cocos2dx.cpp.utils.DeviceInfoHelper

/**
 * Native requests arrive here and return nothing. Each result goes back through CocosJniInterface
 * callbacks from a background coroutine.
 */
class AppActivity : CustomImeActivity(), ApplicationInterface, IServicesProvider {
    private val profileRepository = ProfileRepository()
    private val fileRepository = FileRepository()
    private val collectionRepository = CollectionRepository()

    override fun changePassword(oobCode: String, newPassword: String) {
        CoroutineScope(Dispatchers.IO).launch {
            when (profileRepository.changePassword(
                getAuth(),
                oobCode,
                newPassword
            )) {
                is Result.Error -> {
                    // Any failure reaches native as the Undefined code with an empty detail
                    // string, tagged only by the request type.
                    CocosJniInterface.nativeOnErrorReceived(
                        Result.ErrorType.Undefined.code,
                        RequestType.ChangePassword.string,
                        ""
                    )
                }
                is Result.Success -> CocosJniInterface.nativePasswordChanged()
            }
        }
    }

    override fun verifyResetPasswordCode(oobCode: String) {
        CoroutineScope(Dispatchers.IO).launch {
            when (profileRepository.verifyResetPasswordCode(
                getAuth(),
                oobCode
            )) {
                is Result.Error -> {
                    CocosJniInterface.nativeOnErrorReceived(
                        Result.ErrorType.Undefined.code,
                        RequestType.VerifyResetPasswordCode.string,
                        ""
                    )
                }
                is Result.Success -> CocosJniInterface.nativeChangePasswordCodeVerified(oobCode)
            }
        }
    }
    override fun getDeviceIdString(): String = DeviceInfoHelper.getDeviceID(this)
    override fun registerLogoutCallback() {
        // Every auth state change reaches this listener, but only a signed-out (null) user
        // triggers the native logout callback and a fresh initial-login check. Each call adds
        // another listener, so repeated registration repeats the callbacks.
        getAuth().addAuthStateChangedListener {
            if (it == null) {
                CocosJniInterface.nativeLogoutComplete()
                checkInitialLogin()
            }
        }
    }
    override fun setScreenCaptureAllowed(allowed: Boolean) {
        // Window flags are changed on the main thread because Android only allows window updates
        // from the UI thread, while callers may be on any thread.
        CoroutineScope(Dispatchers.Main).launch {
            // FLAG_SECURE blocks screenshots and screen recording of this window
            if (allowed) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }
    }

    override fun uploadImage(path: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = fileRepository.uploadImage(path)
            handleResultNative(
                result,
                RequestType.UploadImage,
                ::uploadImageSuccess
            )
        }
    }

    override fun getLatestPosts() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = collectionRepository.getLatestPosts()
            handleResultNative(
                result,
                RequestType.GetLatestPosts,
                ::getLatestPostsSuccess
            )
        }
    }

    override fun createPost(
        imagePath: String,
        name: String,
        characterId: String,
        nameColor: String,
        setId: String,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val uploadResult = fileRepository.uploadImage(imagePath)
            // The upload is the first step of creating a post. The post itself is built only in
            // the success handler, so an upload failure is reported to native as a CreatePost
            // error.
            handleResultNative(
                uploadResult,
                RequestType.CreatePost,
                createPostSuccess(
                    screenshotName = name,
                    characterId = characterId,
                    nameColor = nameColor,
                    activity = this@AppActivity
                )
            )
        }
    }

    override fun createCustomPost(imagePath: String, name: String, characterId: String, nameColor: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = fileRepository.uploadImage(imagePath)
            handleResultNative(
                result,
                RequestType.CreatePost,
                createCustomPostSuccess(
                    activity = this@AppActivity,
                    name = name,
                    developerCharacterId = characterId,
                    nameColor = nameColor,
                )
            )
        }
    }

    override fun getMyLatestPosts() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = collectionRepository.getMyLatestPosts()
            handleResultNative(result, RequestType.GetMyLatestPosts, ::getMyLatestPostsSuccess)
        }
    }

}
