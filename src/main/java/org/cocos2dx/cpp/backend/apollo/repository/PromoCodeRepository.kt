/*
 * Fires the promo code mutation on its own client and drops any returned data, giving
 * Result<Unit>. On failure it passes on the server's error message in place of the error body.
 */
package org.cocos2dx.cpp.backend.apollo.repository

import valdetor.gateway.PromoCodeRequestMutation
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall

class PromoCodeRepository {

    suspend fun request(): Result<Unit> {

        // Auth errors are not retried here. The error handler keeps the message of the first
        // GraphQL error, and the empty trailing lambda maps success data to Unit.
        val result =  wrappedNetworkCall(
            BackendClient.promoCodeClient.mutation(PromoCodeRequestMutation()),
            errorDataHandler = { it.first().message },
            retryAfterAuthError = false
        ) {
        }

        return when (result) {
            is Result.Success -> result
            // Prefer the server's error message as the error body when available
            is Result.Error -> result.copy((result.errorData as? String) ?: result.errorBody)
        }
    }
}
