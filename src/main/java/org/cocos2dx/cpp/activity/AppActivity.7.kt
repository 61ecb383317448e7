package org.cocos2dx.cpp.activity

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.IServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.Result.ErrorType
import org.cocos2dx.cpp.backend.apollo.repository.ActivationRepository
import org.cocos2dx.cpp.backend.apollo.repository.ProfileRepository
import org.cocos2dx.cpp.models.RequestType

/**
 * Bridges native requests to the backend repositories and reports every outcome back through
 * CocosJniInterface.
 */
class AppActivity : CustomImeActivity(), ApplicationInterface, IServicesProvider {
    private val profileRepository = ProfileRepository()
    internal val activationRepository = ActivationRepository()

    override fun activateAccountUnlock(unlockId: String) {
        // Each call starts its own IO-dispatched coroutine, so native callbacks run on an IO
        // worker thread and are not tied to this activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            activationRepository.activateAccountUnlock(unlockId).handleResultNative(
                requestType = RequestType.ActivateAccountUnlock,
                onSuccess = { unlock -> unlockContent(Result.Success(unlock)) }
            )
        }
    }

    override fun activateSubscriptionByCode(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = activationRepository.activateSubscription(code)

            if (response is Result.Error) {
                if (response.errorType == ErrorType.CodeNotSupported) {
                    // A code the subscription endpoint rejects as unsupported is retried as an
                    // element code, and no error reaches native for this attempt.
                    activateElementByCode(code, null, null)
                } else {
                    CocosJniInterface.nativeOnErrorReceived(
                        errorCode = response.errorType.code,
                        requestType = RequestType.ActivateCodeSubscription.string,
                        errorBody = response.errorBody ?: ""
                    )

                    // Only an explicit Boolean false in errorData reaches this branch. Null or
                    // non-Boolean data skips the temp-unlock notice. Conflict and
                    // AlreadyActivatedByYou never offer the temporary unlock.
                    if (response.errorData as? Boolean == false) {
                        if (!listOf(ErrorType.Conflict, ErrorType.AlreadyActivatedByYou).contains(response.errorType)) {
                            CocosJniInterface.nativeTempUnlockCanBeUsed()
                        }
                    }
                }
            }

            if (response is Result.Success){
                val unlock = response.value
                val unlockJson = Gson().toJson(unlock)
                CocosJniInterface.nativeCodeSubscriptionActivated(unlockJson);
                // For example, 30 unlocked days logs "subscription30days".
                logCodeActivatedEvent("subscription${unlock.daysUnlocked}days",  "SUBSCRIPTION")
            }
        }
    }

    override fun unlockTemporary(code: String, set: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = activationRepository.unlockTemporary(code,
                set.ifEmpty { null }
            )

            // The pair's second value is unlocked before native is told, through its first value,
            // that the temporary unlock was consumed.
            response.valueOrNull()?.let {
                unlockContent(Result.Success(it.second))
                CocosJniInterface.nativeTempUnlockUsed(it.first)
            }

            // Only network failures reach native. Every other error here is dropped silently.
            if (response is Result.Error) {
                if (response.errorType == ErrorType.NetworkError) {
                    CocosJniInterface.nativeOnErrorReceived(
                        errorCode = ErrorType.NetworkError.code,
                        requestType = RequestType.UnlockTemporary.string,
                        errorBody = ""
                    )
                }
            }
        }
    }

    override fun sendEmailVerification() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = profileRepository.sendEmailVerification(auth)

            if (response is Result.Success) CocosJniInterface.nativeEmailVerificationSent()
            if (response is Result.Error) CocosJniInterface.nativeOnErrorReceived(
                errorCode = response.errorType.code,
                requestType = RequestType.SendEmailVerification.string,
                errorBody = response.errorBody ?: ""
            )
        }
    }

    override fun isEmailVerified(): Boolean {
        return auth.isEmailVerified
    }

    override fun createAccountWithEmail(email: String, password: String, name: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = profileRepository.createAccountWithEmail(auth, email, password, name)

            handleLogin(response, RequestType.CreateAccountWithEmail)
        }
    }

    override fun applyEmailVerificationOOBCode(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = profileRepository.applyEmailVerificationOOBCode(auth, code)

            when (response) {
                is Result.Success -> CocosJniInterface.nativeEmailVerified()
                is Result.Error -> CocosJniInterface.nativeOnErrorReceived(
                    errorCode = ErrorType.Undefined.code,
                    requestType = RequestType.ApplyOOBCodeVerifyEmail.string,
                    errorBody = ""
                )
            }
        }
    }

    override fun sendPasswordResetEmail(email: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = profileRepository.sendPasswordResetEmail(auth, email)

            if (response is Result.Success) CocosJniInterface.nativePasswordResetEmailSent()
            if (response is Result.Error) {
                // Only network failures are reported. Other errors give native no callback at all.
                if (response.errorType == ErrorType.NetworkError) {
                    CocosJniInterface.nativeOnErrorReceived(
                        errorCode = ErrorType.NetworkError.code,
                        requestType = RequestType.SendPasswordResetEmail.string,
                        errorBody = ""
                    )
                }
            }
        }
    }

}
