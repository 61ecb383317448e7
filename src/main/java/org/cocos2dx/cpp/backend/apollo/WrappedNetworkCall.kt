/*
 * Turns Apollo GraphQL calls into Result values. performApiCall runs a call and maps a thrown
 * exception, an exception on the response, GraphQL errors, missing data or a null mapping to
 * Result.Error; otherwise it returns Result.Success with the mapped data. wrappedNetworkCall adds
 * one retry: on an Unauthorized or NotFound error with a signed-in user, it refreshes the token
 * and runs the same call again. The shared auth value supplies both the current-user check and the
 * refresh.
 */
package org.cocos2dx.cpp.backend.apollo

import android.util.Log
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import org.cocos2dx.cpp.CocosJniInterface
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.ServicesProvider
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.Result.ErrorType
import org.cocos2dx.cpp.backend.apollo.repository.ProfileRepository
import org.cocos2dx.cpp.backend.getErrorType

/**
 * Read by wrappedNetworkCall to check for a signed-in user and to refresh that user's token.
 */
val auth = ServicesProvider.auth
val profileRepository = ProfileRepository()

@Suppress("MaxLineLength")
internal suspend fun <T : Operation.Data, M> wrappedNetworkCall(
    call: ApolloCall<T>,
    errorDataHandler: ((List<Error>) -> Any?)? = null,
    retryAfterAuthError: Boolean = true,
    mapper: (T) -> M?,
): Result<M> =
    performApiCall(call, errorDataHandler, mapper).let { result ->
        when {
            result is Result.Success -> result
            // This branch is reached only by a Result that is neither Success nor Error, and it
            // throws instead of returning that Result.
            result !is Result.Error -> throw NoWhenBranchMatchedException()
            // Callers that pass false get the first error unchanged, with no refresh attempted.
            !retryAfterAuthError -> result
            // For example, an HTTP 401 becomes Unauthorized in toResultError and takes this
            // branch. NetworkError, NoData and Undefined results fall through to else.
            result.errorType in listOf(ErrorType.Unauthorized, ErrorType.NotFound) -> {
                // With no signed-in user there is no token to refresh, so the error is returned as
                // is.
                if (auth.getCurrentUser() == null) {
                    result
                } else {
                    // Refresh the token once and repeat the call; on failure keep the original error
                    auth.refreshToken().let { refreshResult ->
                        when {
                            refreshResult is Result.Success -> {
                                // The second result is returned whatever it is, so the call runs
                                // at most twice.
                                performApiCall(call, errorDataHandler, mapper)
                            }
                            else -> {
                                result
                            }
                        }
                    }
                }
            }
            else -> result
        }
    }

/**
 * Extension form for calls that pass only a mapper: no error data handler, and one token refresh
 * and retry after an auth error.
 */
internal suspend fun <T : Operation.Data, M> ApolloCall<T>.wrappedNetworkCall(mapper: (T) -> M?): Result<M> =
    wrappedNetworkCall(this, mapper = mapper)

private suspend fun <M, T : Operation.Data> loginAnonymouslyAndRetry(
    apiCall: ApolloCall<T>,
    errorDataHandler: ((List<Error>) -> Any?)?,
    mapper: (T) -> M?,
    failedResult: Result<M>,
): Result<M> {
    val context = Linker.applicationContext
    val result = profileRepository.loginAnonymously(auth, context)
    return when (result) {
        is Result.Success -> {
            performApiCall(apiCall, errorDataHandler, mapper)
        }
        else -> failedResult
    }
}

private fun deleteUserCache() {
    CocosJniInterface.nativeLogoutComplete()
}

private fun isUnauthorizedError(result: Result<*>): Boolean {
    return result is Result.Error && result.errorType == ErrorType.Unauthorized
}

private suspend fun <T : Operation.Data, M> performApiCall(
    apiCall: ApolloCall<T>,
    errorDataHandler: ((List<Error>) -> Any?)? = null,
    mapper: (data: T) -> M?,
): Result<M> {
    val response = try {
        apiCall.execute()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that coroutine cancellation still propagates instead of
        // becoming an error Result.
        throw e
    } catch (e: Throwable) {
        return e.toResultError()
    }

    // A failure reported on the response instead of being thrown goes through the same mapping as
    // a thrown one.
    val exception = response.exception
    return if (exception != null) {
        exception.toResultError()
    } else {
        val errorDataList = response.errors
        val data = response.data
        when {
            // GraphQL errors take priority, so any data that comes with them is discarded.
            !errorDataList.isNullOrEmpty() -> {
                val errorMessage = errorDataList[0].toString()

                // Only the first error sets the message and the type; errorDataHandler receives
                // the full list.
                val type = errorDataList.firstOrNull()?.let { it.getErrorType() }
                Result.Error(
                    errorMessage,
                    errorType = type ?: ErrorType.Undefined,
                    errorData = errorDataHandler?.invoke(errorDataList)
                )
            }
            data == null -> {
                Result.Error("Data is null", errorType = ErrorType.NoData)
            }
            else -> {
                // A mapper that returns null is reported the same way as absent data, as NoData.
                val mappedData = mapper(data)
                if (mappedData == null) {
                    Result.Error("Data is null", errorType = ErrorType.NoData)
                } else {
                    Result.Success(mappedData)
                }
            }
        }
    }
}

private fun Throwable.toResultError() = when {
    this is IOException || this is ApolloNetworkException -> Result.Error(
        errorBody = this.message,
        errorType = ErrorType.NetworkError
        )

    this is ApolloHttpException -> when {
        // Every status from 400 up, for example 500, is typed Unauthorized and carries the code as
        // status, so wrappedNetworkCall tries a token refresh for it. Lower codes count as
        // NetworkError.
        this.statusCode >= 400 -> Result.Error(
            status = this.statusCode.toString(),
            errorBody = this.message,
            errorType = ErrorType.Unauthorized
        )

        else -> Result.Error(
            errorBody = this.message,
            errorType = ErrorType.NetworkError
        )
    }

    else -> {
        // Each suppressed exception is logged before the throwable is classified.
        this.suppressed.forEach { e ->
            Log.e("MultiError", e.message.toString())
        }
        // A single suppressed ApolloNetworkException makes the whole failure a NetworkError.
        // Otherwise only the message is kept, with the default error type.
        val e = this.suppressed.find { e ->
            e is ApolloNetworkException
        }
        when {
            e != null -> Result.Error(
                errorBody = this.message,
                errorType = ErrorType.NetworkError
            )

            else -> Result.Error(
                errorBody = this.message
            )
        }
    }
}
