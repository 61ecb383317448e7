package org.cocos2dx.cpp.activity

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.AuthGate
import org.cocos2dx.cpp.backend.apollo.repository.ActivationRepository
import org.cocos2dx.cpp.backend.apollo.repository.ClaygroundRepository
import org.cocos2dx.cpp.backend.apollo.repository.DeviceLoginRepository
import org.cocos2dx.cpp.backend.apollo.repository.ProfileRepository
import org.cocos2dx.cpp.backend.models.Unlock
import org.cocos2dx.cpp.models.RequestType
import org.cocos2dx.cpp.utils.DeviceInfoHelper
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

class AppActivity : CustomImeActivity(), ApplicationInterface, IServicesProvider {

    private var initialStateChecked = false
    private val profileRepository = ProfileRepository()
    private val claygroundRepository = ClaygroundRepository()
    private val deviceLoginRepository = DeviceLoginRepository()
    val activationRepository = ActivationRepository()

    override fun kickUserFromClayground(userId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = claygroundRepository.kickUserFromClayground(userId)
            // The empty callback means a successful kick produces no native callback.
            handleResultNative(result, RequestType.ClaygroundUserKick) { }
        }
    }

    override fun updateProfile(name: String, birthday: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = profileRepository.updateProfile(getAuth(), name)
            handleResultNative(result, RequestType.UpdateName) { }
        }
    }

    override fun addDeviceLoginHistory() {
        CoroutineScope(Dispatchers.IO).launch {
            val deviceName = DeviceInfoHelper.getDeviceName(this@AppActivity)
            val deviceId = DeviceInfoHelper.getDeviceID(this@AppActivity)
            deviceLoginRepository.addDeviceLogin(deviceName, deviceId)
        }
    }

    /**
     * Only errors reach the native side. On success, the caller's callback runs and native code is
     * not notified.
     */
    private suspend fun <E> handleResultNative(
        result: Result<E>,
        requestType: RequestType,
        onSuccess: suspend (E) -> Unit
    ) {
        when (result) {
            is Result.Success -> {
                onSuccess(result.value)
            }

            is Result.Error -> {
                CocosJniInterface.nativeOnErrorReceived(
                    result.errorType.code,
                    requestType.string,
                    result.errorBody ?: ""
                )
            }
        }
    }

    override fun isLoggedIn(): Boolean = getAuth().isLoggedIn()

    override fun refundTransaction(transactionToken: String) {
        getBillingModule().refundProduct(transactionToken)
    }

    override fun getAuthToken(): String = SharedPreferencesHelper.getToken(this)

    override fun isAnonymous(): Boolean = getAuth().isAnonymous()

    override fun getUserId(): String = getAuth().getCurrentUserId()

    private fun checkInitialLogin() {
        // The flag is set before launching, so repeated calls start the authorization at most once
        // per activity instance.
        if (!initialStateChecked) {
            initialStateChecked = true
            CoroutineScope(Dispatchers.IO).launch {
                AuthGate.ensureAuthorized(this@AppActivity)
            }
        }
    }

    private fun unlockContent(result: Result<Unlock>) {
        // A failed unlock is only logged and is not reported to native code.
        return when (result) {
            is Result.Error<Unlock> -> {
                Log.d("product unlock failed: ", result.errorBody ?: "")
            }

            is Result.Success<Unlock> -> {
                val newUnlock = result.value
                // Every UDK in one unlock gets the same expiry date. An empty list unlocks
                // nothing.
                for (udk in newUnlock.udks) {
                    Log.d("product unlocked: ", udk)
                    CocosJniInterface.nativeUnlockProduct(
                        udk,
                        newUnlock.expireDate
                    )
                }
            }
        }
    }

    private fun logCodeActivatedEvent(item: String, type: String) {
        // The status is always "success", so this should only be called after an activation has
        // succeeded.
        val params = hashMapOf(
            "status" to "success",
            "item" to item,
            "type" to type
        )
        logEvent("CodeActivated", params)
    }

    // Unlocks a stored UDK without an activation code, then clears it.
    private suspend fun checkUnlockWithoutCode() {
        val udkToUnlockWithoutCode = SharedPreferencesHelper.getUDKToUnlockWithoutCode(this)
        // A blank value, whether empty or only whitespace, means nothing is pending, so no request
        // is sent.
        if (udkToUnlockWithoutCode.isBlank()) {
            return
        }
        val result = activationRepository.activateItemWithoutCode(udkToUnlockWithoutCode)
        unlockContent(result)
        // The stored UDK is cleared whether activation succeeded or failed, so each stored UDK
        // gets exactly one attempt.
        SharedPreferencesHelper.setUDKToUnlockWithoutCode(this, "")
    }

    override fun activateElementByCode(code: String, setId: Int?, figureId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            activationRepository.activateItem(
                code = code,
                teamId = setId,
                figureId = figureId,
                createCodeUnlockOnly = true
            )
        }
    }

    override fun redeemCodeWithoutActivation(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = activationRepository.activateItem(
                code = code,
                teamId = null,
                figureId = null,
                createCodeUnlockOnly = false
            )
            handleResultNative(
                result,
                RequestType.SaveCodeForLater
            ) { }
        }
    }

    override fun getMyCodeUnlocks() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = activationRepository.getMyCodeUnlocks()
            handleResultNative(
                result,
                RequestType.GetMyCodeUnlocks
            ) { }
        }
    }
}
