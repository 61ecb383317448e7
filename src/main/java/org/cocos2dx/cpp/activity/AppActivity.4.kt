package org.cocos2dx.cpp.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.ProfileRepository
import org.cocos2dx.cpp.backend.models.User
import org.cocos2dx.cpp.models.RequestType
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

class AppActivity : CustomImeActivity(), ApplicationInterface, IServicesProvider {

    private val TAG = AppActivity::class.java.name
    private val profileRepository = ProfileRepository()
    /**
     * Registered in a property initializer so registration happens during construction, before the
     * activity starts, as the Activity Result API requires. The result itself is ignored.
     */
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    override fun updateApp() {
        updateApp(this, updateLauncher)
    }

    override fun loginWithEmail(email: String, password: String) {
        val type = RequestType.LoginWithEmail
        Log.d(TAG, "[OfflineMode] login request=${type.string} phase=start")
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.loginWithEmail(auth, email, password)
            handleLogin(result, type)
        }
    }

    override fun loginWithWeChat() {
        val type = RequestType.LoginWithWeChat
        Log.d(TAG, "[OfflineMode] login request=${type.string} phase=start")
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.loginWithWeChat(auth)
            handleLogin(result, type)
        }
    }

    override fun createProfile() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.createProfile(auth)
            handleLogin(result, RequestType.CreateProfile)
        }
    }

    /**
     * Runs on the IO thread of the calling coroutine, so the preference writes and native
     * callbacks below happen off the main thread.
     */
    private fun handleLogin(result: Result<User>, requestType: RequestType) {
        // Log cong/that bai cho cac luong login (anonymous, google, email, wechat, ...)
        if (requestType == RequestType.LoginAnonymously ||
            requestType == RequestType.LoginWithGoogle ||
            requestType == RequestType.LoginWithWeChat ||
            requestType == RequestType.LoginWithEmail
        ) {
            when (result) {
                is Result.Success -> Log.d(
                    TAG,
                    "[OfflineMode] login request=${requestType.string} phase=success"
                )

                is Result.Error -> Log.d(
                    TAG,
                    "[OfflineMode] login request=${requestType.string} phase=fail error=${result.errorType.code}"
                )
            }
        }
        when (result) {
            is Result.Success -> {
                val user = result.value
                SharedPreferencesHelper.setUser(this, user)
                CocosJniInterface.nativeLoginComplete()
            }

            is Result.Error -> {
                val errorData = result.errorData as? Pair<*, *>
                val oldUserId = errorData?.first as? String
                val isAnonymousHasUnlocks = errorData?.second as? Boolean
                // A NoProfile error counts as a pending profile creation only when errorData is a
                // Pair of old user id (String) and anonymous-has-unlocks flag (Boolean). The age
                // prompt is raised, both values are stored, and no error is reported. Any other
                // shape falls through to normal error reporting.
                if (result.errorType == Result.ErrorType.NoProfile && oldUserId != null && isAnonymousHasUnlocks != null) {
                    CocosJniInterface.nativeConfirmAge()
                    SharedPreferencesHelper.setOldUserId(this, oldUserId)
                    SharedPreferencesHelper.setAnonymousHasUnlocks(this, isAnonymousHasUnlocks)
                    return
                }

                // Canceled requests are not reported as errors.
                if (result.errorType != Result.ErrorType.Canceled) {
                    // A null errorBody is sent to native as an empty string.
                    CocosJniInterface.nativeOnErrorReceived(result.errorType.code, requestType.string, result.errorBody ?: "")
                }
            }
        }
    }

    override fun checkCanSubscribe() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.canSubscribe(auth)
            when (result) {
                is Result.Success -> {
                    CocosJniInterface.nativeCanSubscribe(result.value)
                }

                is Result.Error -> {
                    // Native always receives false on any failure. Only network errors are also
                    // reported as errors, with an empty body.
                    CocosJniInterface.nativeCanSubscribe(false)
                    if (result.errorType == Result.ErrorType.NetworkError) {
                        CocosJniInterface.nativeOnErrorReceived(
                            Result.ErrorType.NetworkError.code,
                            RequestType.CheckCanSubscribe.string,
                            ""
                        )
                    }
                }
            }
        }
    }

    override fun checkProfileCreated() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.checkProfileCreated(auth)
            when (result) {
                is Result.Success -> {
                    CocosJniInterface.nativeProfileCheckedResponse(result.value)
                }
                is Result.Error -> {
                    CocosJniInterface.nativeOnErrorReceived(result.errorType.code, RequestType.CheckProfileCreated.string, result.errorBody ?: "")
                }
            }
        }
    }

    override fun logout() {
        CoroutineScope(Dispatchers.IO).launch {
            // Logging out comes first so the anonymous login that follows starts a fresh session.
            // Its result is not passed on to native here.
            profileRepository.logOut(auth)
            profileRepository.loginAnonymously(auth, this@AppActivity)
        }
    }

    override fun copyToClipBoard(text: String){
        val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard!!.setPrimaryClip(clip)
    }

    override fun deleteAccount() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.deleteProfile(auth)
            when (result) {
                is Result.Success -> {
                    CocosJniInterface.nativeProfileDeleted()
                }

                is Result.Error -> {
                    // NeedReLogin asks native to re-authenticate instead of showing an error. A
                    // null user id is sent as an empty string.
                    if (result.errorType == Result.ErrorType.NeedReLogin) {
                        CocosJniInterface.nativeRequestReLogin(getUserId_2() ?: "")
                    } else {
                        CocosJniInterface.nativeOnErrorReceived(
                            result.errorType.code,
                            RequestType.DeleteAccount.string,
                            result.errorBody ?: ""
                        )
                    }
                }
            }
        }
    }
}
