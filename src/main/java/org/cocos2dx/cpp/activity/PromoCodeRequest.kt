/*
 * Requests a promo code from the repository and reports to native code: true with two empty
 * strings on success, or false with the error code and body.
 */
package org.cocos2dx.cpp.activity

import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.repository.PromoCodeRepository

class PromoCodeRequest {
    suspend operator fun invoke() {
        when (val result = PromoCodeRepository().request()) {
            is Result.Success -> {
                CocosJniInterface.nativePromoCodeRequestFinished(true, "", "")
            }
            is Result.Error -> {
                // A null error body is sent as an empty string, so the native side always receives
                // a string.
                CocosJniInterface.nativePromoCodeRequestFinished(false, result.errorType.code,
                    result.errorBody ?: "")
            }
        }
    }
}
