/*
 * Implements the ValdeTorAuth contract against a GraphQL backend through BackendClient; WeChat and
 * Google sign-in throw instead. Anonymous login, email login, anonymous upgrade and account
 * creation all pass their UserWithTokens result through handleLogin, which stores tokens and user
 * in SharedPreferencesHelper and notifies the registered listeners. Session state lives in shared
 * preferences, not in this object, so getCurrentUser, isAnonymous and isLoggedIn read whatever the
 * last successful login stored. Token refresh is serialised by a mutex so concurrent callers await
 * one shared Deferred, and a RefreshTokenInvalid error falls back to creating a fresh anonymous
 * profile.
 */
package org.cocos2dx.cpp

import android.content.Context

import com.apollographql.apollo.api.Optional

import valdetor.gateway.ProfileAuthActionQuery
import valdetor.gateway.ProfileAuthResetPasswordApplyMutation
import valdetor.gateway.ProfileAuthResetPasswordMutation
import valdetor.gateway.ProfileAuthVerifyApplyMutation
import valdetor.gateway.ProfileAuthVerifyV2Mutation
import valdetor.gateway.ProfileCustomAnonymousUpgradeMutation
import valdetor.gateway.ProfileCustomCreateAnonymousMutation
import valdetor.gateway.ProfileCustomCreatePasswordMutation
import valdetor.gateway.ProfileCustomDeleteMutation
import valdetor.gateway.ProfileCustomRefreshTokenMutation
import valdetor.gateway.ProfileCustomSignInMutation
import valdetor.gateway.ProfileCustomSignOutMutation
import valdetor.gateway.ProfileCustomUpdateMutation
import valdetor.gateway.type.AuthEmailLocalisation
import valdetor.gateway.type.CreateProfileCustomInput
import valdetor.gateway.type.ProfileAuthActionLocalisationInput
import valdetor.gateway.type.ProfileCustomSignIn
import valdetor.gateway.type.ProfileResetPasswordApplyInput
import valdetor.gateway.type.ProfileVerifyApplyInput
import valdetor.gateway.type.RefreshTokenInput
import valdetor.gateway.type.UpdateProfileInput
import valdetor.gateway.type.UpgradeAnonymousProfileCustomInput
import valdetor.gateway.type.VerifyEmailDto

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.cocos2dx.cpp.backend.ValdeTorAuth
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.backend.apollo.mappers.toTokens
import org.cocos2dx.cpp.backend.apollo.mappers.toUserWithTokens
import org.cocos2dx.cpp.backend.models.Tokens
import org.cocos2dx.cpp.backend.models.User
import org.cocos2dx.cpp.backend.models.UserWithTokens
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

object ChinaAuth : ValdeTorAuth {
    /**
     * Called with the user after each successful login in handleLogin and with null from logOut;
     * listeners are only ever added, never removed.
     */
    private val authListeners = mutableListOf<(User?) -> Unit>()
    override suspend fun loginWithWeChat(): Result<User> {
        // Throws rather than returning Result.Error, so callers of this flavor must catch the
        // exception themselves.
        throw Exception("do not supported in china flavor")
    }

    override suspend fun loginWithGoogle(context: Context ): Result<User> {
        throw Exception("do not supported in china flavor")
    }

    override suspend fun loginAnonymously(): Result<User> {
        val mutation = ProfileCustomCreateAnonymousMutation()
        val call = BackendClient.client.mutation(mutation)
        val result = call.wrappedNetworkCall {
            it.profileCustomCreateAnonymous.profileWithTokensFragment.toUserWithTokens()
        }
        return result.handleLogin()
    }

    override suspend fun loginWithEmail(email: String, password: String): Result<User> {
        val profileCustomSignIn = ProfileCustomSignIn(
            email = email,
            password = password
        )
        val mutation = ProfileCustomSignInMutation(profileCustomSignIn)
        val call = BackendClient.client.mutation(mutation)

        val result = call.wrappedNetworkCall {
            it.profileCustomSignIn.profileWithTokensFragment.toUserWithTokens()
        }
        return result.handleLogin()
    }

    /**
     * Upgrading the current anonymous profile is tried first. EmailNotVerified is returned as is
     * because handleLogin has already stored the upgraded session in that case. Any other error,
     * including a missing refresh token, falls back to creating a brand-new account with the same
     * credentials.
     */
    override suspend fun createAccountWithEmail(email: String, password: String, name: String): Result<User> {
        val result = linkCredentialsToAnonymous(email, password, name)
        return when (result) {
            is Result.Success -> result
            is Result.Error -> when (result.errorType) {
                Result.ErrorType.EmailNotVerified -> return result
                else -> createAccountWithEmailAndPassword(email, password, name)
            }
        }
    }
    /**
     * Holds the refresh in progress, or null when none is running; it is read and written only
     * while refreshTokenMutex is held.
     */
    private var ongoingTokenRefresh: Deferred<Result<String>>? = null
    private val refreshTokenMutex = Mutex()

    // Concurrent callers share a single in-flight refresh.
    override suspend fun refreshToken(): Result<String> = coroutineScope {
        // The lock covers only the check-and-start step, not the await, so a second caller can
        // take the lock while the first is still waiting and reuse the same Deferred.
        val deferred = refreshTokenMutex.withLock {
            ongoingTokenRefresh
                ?: async(Dispatchers.IO) {
                    try {
                        performRefreshToken()
                    } finally {
                        // Clearing the field in finally, under the same lock, means the next call
                        // after completion starts a new refresh instead of receiving an old,
                        // already finished result.
                        refreshTokenMutex.withLock {
                            ongoingTokenRefresh = null
                        }
                    }
                }.also { ongoingTokenRefresh = it }
        }
        deferred.await()
    }

    private suspend fun performRefreshToken(): Result<String> {
        // The access token is blanked before anything else. If the refresh then fails with any
        // error other than RefreshTokenInvalid, or no refresh token is stored, no access token is
        // left in preferences.
        SharedPreferencesHelper.setToken(Linker.applicationContext, "")
        val refreshToken = SharedPreferencesHelper.getRefreshToken(Linker.applicationContext)
            ?: return Result.Error(errorBody = "No refresh token found")

        val input = RefreshTokenInput(refreshToken = refreshToken)
        val mutation = ProfileCustomRefreshTokenMutation(input)

        val call = BackendClient.client.mutation(mutation)
        val result = call.wrappedNetworkCall {
            it.profileCustomRefreshToken.tokensFragment.toTokens()
        }

        return when (result) {
            is Result.Success -> {
                // Both new tokens are persisted before the result is narrowed to the access token
                // string that callers receive.
                saveToken(result.value)
                result.map { tokens -> tokens.accessToken }
            }

            is Result.Error -> when (result.errorType) {
                // The refresh token is no longer accepted, so a new anonymous profile is created.
                // loginAnonymously stores the new tokens through handleLogin, which is why the
                // access token is read back from preferences here. Listeners are also notified
                // with the new anonymous user.
                Result.ErrorType.RefreshTokenInvalid -> {
                    loginAnonymously().map {
                        SharedPreferencesHelper.getToken(Linker.applicationContext)
                    }
                }

                else -> {
                    result
                }
            }
        }
    }

    /**
     * With no stored refresh token this returns at once, without contacting the backend or
     * notifying listeners. Stored tokens and user are not cleared here in either case.
     */
    override suspend fun logOut() {
        val refreshToken =
            SharedPreferencesHelper.getRefreshToken(Linker.applicationContext) ?: return
        val mutation = ProfileCustomSignOutMutation(RefreshTokenInput(refreshToken))
        BackendClient
            .client
            .mutation(mutation)
            .wrappedNetworkCall {
                // Listeners are notified from inside the mapping lambda, so they fire only when
                // wrappedNetworkCall runs it, never on the early return above.
                authListeners.forEach { it.invoke(null) }
                it.profileCustomSignOut.success
            }
    }

    override fun addAuthStateChangedListener(listener: (User?) -> Unit) {
        authListeners.add(listener)
    }

    override fun isAnonymous(): Boolean {
        return (getCurrentUser()?.email?.isEmpty() ?: return false)
    }

    override fun isLoggedIn(): Boolean {
        // A stored anonymous user with an empty email counts as not logged in. Only a stored
        // non-empty email gives true.
        return (getCurrentUser()?.email?.isNotEmpty() ?: return false)
    }

    override fun getCurrentUser(): User? {
        return SharedPreferencesHelper.getUser(Linker.applicationContext)
    }

    override fun getAuthProviders(): List<String> {
        return listOf()
    }

    override fun getCurrentUserId(): String? {
        return getCurrentUser()?.id
    }

    override fun isEmailVerified(): Boolean {
        // No stored user, or a user with an empty email, is treated as verified. As a result,
        // anonymous logins pass the verification check in handleLogin.
        val user = getCurrentUser() ?: return true
        return user.email.isEmpty() || user.emailVerified
    }

    override suspend fun applyEmailVerificationOOBCode(oobCode: String): Result<User?> {
        val input = ProfileVerifyApplyInput(
            oobCode
            )
        val mutation = ProfileAuthVerifyApplyMutation(input)
        val result = BackendClient.client.mutation(mutation)
            .wrappedNetworkCall {
                it.profileAuthVerifyApply.success
            }
        when (result) {
            is Result.Success -> {
                // Tokens are refreshed first. The stored user's emailVerified flag is then set
                // locally, without re-reading the profile from the backend.
                refreshToken()
                val user = getCurrentUser()
                    ?.copy(
                        emailVerified = true,
                    )
                user?.let {
                    SharedPreferencesHelper.setUser(Linker.applicationContext, user)
                }
                // Returns Success(null) when no user is stored, even though the backend accepted
                // the code.
                return Result.Success(user)
            }

            is Result.Error -> return result

        }
    }

    override suspend fun changePassword(oobCode: String, newPassword: String): Result<Unit> {
        // The arguments are positional, so their order must match the input type's constructor:
        // new password first, then the code.
        val input = ProfileResetPasswordApplyInput(
            newPassword,
            oobCode
        )
        val mutation = ProfileAuthResetPasswordApplyMutation(input)
        return BackendClient.client.mutation(mutation)
            .wrappedNetworkCall {
                it.profileAuthResetPasswordApply.success
            }.map { }
    }

    override suspend fun verifyResetPasswordCode(oobCode: String): Result<Unit> {
        val query = ProfileAuthActionQuery(oobCode)
        // Only success or failure matters here; the returned action type is discarded by map.
        return BackendClient.client.query(query)
            .wrappedNetworkCall { it.profileAuthAction.type }.map { }
    }

    override suspend fun sendEmailVerification(): Result<Boolean> {
        val input = ProfileAuthActionLocalisationInput(
            localisation = Optional.present(AuthEmailLocalisation.zh)
        )
        val mutation = ProfileAuthVerifyV2Mutation(
            input
        )
        return BackendClient.client.mutation(mutation).wrappedNetworkCall{
            it.profileAuthVerifyV2.success
        }
    }

    override suspend fun sendPasswordResetEmail(email: String): Result<Unit> {
        val dto = VerifyEmailDto(
            email,
            Optional.present(AuthEmailLocalisation.zh)
        )
        val mutation = ProfileAuthResetPasswordMutation(dto)
        val result = BackendClient.client.mutation(mutation)
            .wrappedNetworkCall{
                it.profileAuthResetPassword.success
            }
        return result.map { }
    }

    override suspend fun updateProfile(name: String?): Result<String> {
        val input = UpdateProfileInput(
            name = Optional.presentIfNotNull(name?.ifEmpty { null }),
        )
        val mutation = ProfileCustomUpdateMutation(input)
        val call = BackendClient.client
            .mutation(mutation)
        return call.wrappedNetworkCall{
            it.profileCustomUpdate.name
        }
    }

    override suspend fun deleteProfile(): Result<Unit> {
        // Without a stored refresh token nothing is sent. Local preferences are not cleared by
        // this method either way.
        val refreshToken = SharedPreferencesHelper.getRefreshToken(Linker.applicationContext)
            ?: return Result.Error(errorBody = "No refresh token found")
        val refreshTokenInput = RefreshTokenInput(refreshToken = refreshToken)
        val mutation = ProfileCustomDeleteMutation(refreshTokenInput)
        return BackendClient.client.mutation(mutation)
            .wrappedNetworkCall{ }
    }

    /**
     * Tokens and user are saved and listeners notified before verification is checked. For
     * example, an email login for an unverified account still leaves that session stored and
     * notified, yet the method returns an EmailNotVerified error.
     */
    private fun Result<UserWithTokens>.handleLogin(): Result<User> {
        when (this) {
            is Result.Success -> {
                saveToken(value.tokens)
                saveUser(value.user)
                authListeners.forEach { it.invoke(value.user) }
                return if (isEmailVerified()) {
                    Result.Success(value.user)
                } else {
                    Result.Error("Email not verified", errorType = Result.ErrorType.EmailNotVerified)
                }
            }

            is Result.Error -> return this
        }
    }

    private suspend fun linkCredentialsToAnonymous(
        email: String,
        password: String,
        name: String,
    ): Result<User> {
        // The stored refresh token identifies which anonymous profile the backend should upgrade;
        // without one the caller falls back to creating a new account.
        val refreshToken = SharedPreferencesHelper.getRefreshToken(Linker.applicationContext)
            ?: return Result.Error(errorBody = "No refresh token found")
        val input = UpgradeAnonymousProfileCustomInput(
            email = email,
            name = Optional.present(name),
            password = password,
            refreshToken = refreshToken
        )
        val mutation = ProfileCustomAnonymousUpgradeMutation(input)
        val call = BackendClient.client.mutation(mutation)
        val result = call.wrappedNetworkCall {
            it.profileCustomAnonymousUpgrade.profileWithTokensFragment.toUserWithTokens()
        }
        return result.handleLogin()
    }

    private suspend fun createAccountWithEmailAndPassword(
        email: String,
        password: String,
        name: String,
    ): Result<User> {
        val input = CreateProfileCustomInput(
            email = email,
            name = Optional.present(name),
            password = password
        )
        val mutation = ProfileCustomCreatePasswordMutation(input)
        val call = BackendClient.client.mutation(mutation)
        // A successful creation replaces whatever session was stored, including any anonymous one,
        // through handleLogin.
        val result = call.wrappedNetworkCall {
            it.profileCustomCreatePassword.profileWithTokensFragment.toUserWithTokens()
        }
        return result.handleLogin()
    }

    private fun saveToken(tokens: Tokens) {
        // The access and refresh tokens are always written together, so the stored pair stays
        // consistent after every login or refresh.
        SharedPreferencesHelper.setToken(Linker.applicationContext, tokens.accessToken)
        SharedPreferencesHelper.setRefreshToken(Linker.applicationContext, tokens.refreshToken)
    }

    private fun saveUser(user: User) {
        SharedPreferencesHelper.setUser(Linker.applicationContext, user)
    }
}
