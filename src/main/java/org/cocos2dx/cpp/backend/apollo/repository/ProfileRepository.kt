/*
 * Links sign-in through a ValdeTorAuth with the backend profile record, using GraphQL queries and
 * mutations through BackendClient. Most login paths pass the auth result to login, which stops on
 * a failed auth or unverified email, then checks for a profile and creates one if it is missing.
 * Before a social or email login, the current user id and whether that user has unlocks are
 * captured. After a successful switch to a different id, checkPostLogin moves those activations to
 * the new profile. Shared preferences carry a pending anonymous token, an old user id and an
 * unlocks flag between calls, and each is cleared once used.
 */
package org.cocos2dx.cpp.backend.apollo.repository

import android.content.Context
import android.util.Log

import com.apollographql.apollo.api.Optional

import valdetor.gateway.ActivationsReassignToProfileMutation
import valdetor.gateway.ProfileAnonLinkUserMutation
import valdetor.gateway.ProfileCreateMutation
import valdetor.gateway.ProfileMineQuery
import valdetor.gateway.type.AccessTokenInput
import valdetor.gateway.type.AnonymousProfileIdDto
import valdetor.gateway.type.CreateProfileInput
import valdetor.gateway.type.ValdeTorDevice

import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.backend.ValdeTorAuth
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.backend.mapNotNull
import org.cocos2dx.cpp.backend.models.User
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

/**
 * The default ActivationRepository is used only by hasAnonymousUserUnlocks, to read the current
 * session's unlocks.
 */
class ProfileRepository(
    private val activationRepository: ActivationRepository = ActivationRepository()
) {

    /**
     * Each call adds another listener, so registering twice runs the callback twice per sign-out;
     * sign-ins, which pass a non-null user, are ignored.
     */
    fun registerLogoutCallback(auth: ValdeTorAuth, callback: () -> Unit) {
        auth.addAuthStateChangedListener { user ->
            if (user == null) {
                callback()
            }
        }
    }

    suspend fun getMyProfile(): Result<String?> {
        val query = ProfileMineQuery()
        // The returned id may be null or empty; isUserHaveProfile reads that as "no profile" even
        // though the query succeeded.
        return wrappedNetworkCall(BackendClient.client.query(query)) { response ->
            response.profileMine.id
        }
    }

    /**
     * presentIfNotNull leaves name absent when null, and the only caller, handleProfileCreate,
     * passes no name, so profiles created here carry only the device.
     */
    private suspend fun createProfile(name: String? = null): Result<String?> {
        val input = CreateProfileInput(
            device = Optional.presentIfNotNull(ValdeTorDevice.app),
            name = Optional.presentIfNotNull(name)
        )

        val mutation = ProfileCreateMutation(input)
        return wrappedNetworkCall(BackendClient.client.mutation(mutation)) { response ->
            response.profileCreate.id
        }
    }

    suspend fun deleteProfile(auth: ValdeTorAuth) : Result<Unit> {
        return auth.deleteProfile()
    }

    suspend fun loginAnonymously(auth: ValdeTorAuth, context: Context): Result<User> {
        // An existing anonymous session is reused with no network call, which also skips token
        // linking and the old-id cleanup below. If isAnonymous is true but there is no current
        // user, a new anonymous login runs.
        if (auth.isAnonymous()) {
            auth.getCurrentUser()?.let {
                return Result.Success(it)
            }
        }
        val authResult = auth.loginAnonymously()

        val loginResult = login(authResult, auth)

        val anonymousToken = SharedPreferencesHelper.getAnonymousToken(context)
        // Linking runs only after login succeeded, so the link mutation goes out under the new
        // anonymous session.
        if (loginResult is Result.Success && anonymousToken.isNotEmpty()) {
            linkRestAnonymousUserToFirebase(anonymousToken, context)
        }
        // The stored old id is read and then cleared after every attempt here, whatever
        // loginResult holds.
        val oldUserId = SharedPreferencesHelper.getOldUserId(Linker.applicationContext)
        checkPostLogin(oldUserId, auth.getCurrentUser()?.id, loginResult)
        SharedPreferencesHelper.setOldUserId(Linker.applicationContext, "")

        return loginResult
    }

    private suspend fun linkRestAnonymousUserToFirebase(restAnonymousUserToken: String, context: Context) {
        val input = AccessTokenInput(accessToken = "Bearer $restAnonymousUserToken")
        val mutation = ProfileAnonLinkUserMutation(input)
        // The mutation's result is not checked; the stored token is cleared either way, so each
        // stored token gets one link attempt.
        wrappedNetworkCall(BackendClient.client.mutation(mutation)) { result ->
            result.profileAnonLinkUser
        }
        SharedPreferencesHelper.setAnonymousToken(context, "")
    }

    /**
     * Social logins do not create a missing profile here. They return a NoProfile error whose
     * errorData holds the previous user id ("" if none) and its unlocks flag, so profile creation
     * and reassignment can follow later.
     */
    private suspend fun handleLoginWithSN(authResult: Result<User>, auth: ValdeTorAuth, oldUserId: String?, oldUserHasUnlocks: Boolean = false): Result<User> {
        if (authResult !is Result.Success) {
            return authResult
        }

        val haveProfileResult = isUserHaveProfile(authResult.value)
        return when (haveProfileResult) {
            is Result.Error -> haveProfileResult
            is Result.Success -> {
                // A Success with a null value counts as no profile.
                if (!(haveProfileResult.valueOrNull ?: false)) {
                    Result.Error(errorBody ="No profile",
                        errorType = Result.ErrorType.NoProfile,
                        errorData = Pair(oldUserId ?: "", oldUserHasUnlocks))
                } else {
                    val loginResult = login(authResult, auth)
                    checkPostLogin(oldUserId, auth.getCurrentUser()?.id, loginResult, oldUserHasUnlocks)
                    return loginResult
                }
            }
        }
    }

    suspend fun loginWithGoogle(auth: ValdeTorAuth, context: Context): Result<User> {
        val oldUserId = auth.getCurrentUser()?.id
        // Both values must be read before the provider login, because afterwards getCurrentUser
        // returns the new user.
        val oldUserHasUnlocks = hasAnonymousUserUnlocks(oldUserId)
        // A provider may throw instead of returning an error (ChinaAuth does); it is passed on as one.
        val authResult = try { auth.loginWithGoogle(context) } catch (e: Exception) { Result.Error(errorBody = e.message) }
        return handleLoginWithSN(authResult, auth, oldUserId, oldUserHasUnlocks)
    }

    suspend fun loginWithWeChat(auth: ValdeTorAuth): Result<User> {
        val oldUserId = auth.getCurrentUser()?.id
        val oldUserHasUnlocks = hasAnonymousUserUnlocks(oldUserId)
        // Same as the Google path: a thrown exception becomes a Result.Error carrying its message.
        val authResult = try { auth.loginWithWeChat() } catch (e: Exception) { Result.Error(errorBody = e.message) }
        return handleLoginWithSN(authResult, auth, oldUserId, oldUserHasUnlocks)
    }

    suspend fun loginWithEmail(auth: ValdeTorAuth, email: String, password: String): Result<User> {
        val oldUserId = auth.getCurrentUser()?.id
        val oldUserHasUnlocks = hasAnonymousUserUnlocks(oldUserId)
        // Unlike the social paths, email login goes straight to login, so a missing profile is
        // created automatically.
        val authResult = auth.loginWithEmail(email, password)
        
        val loginResult = login(authResult, auth)
        checkPostLogin(oldUserId, auth.getCurrentUser()?.id, loginResult, oldUserHasUnlocks)
        return loginResult
    }

    suspend fun createAccountWithEmail(
        auth: ValdeTorAuth,
        email: String,
        password: String,
        name: String
    ): Result<User> {
        val authResult = auth.createAccountWithEmail(email, password, name)

        val loginResult = login(authResult, auth)

        // A new account is normally unverified, so login returns EmailNotVerified and only then is
        // the name pushed through updateProfile; the result of that update is ignored.
        if (loginResult is Result.Error && loginResult.errorType == Result.ErrorType.EmailNotVerified) {
            updateProfile(auth, name)
        }

        return loginResult
    }

    /**
     * Reassignment happens only if both ids are non-empty, login succeeded, the ids differ and the
     * old user had unlocks. For example, old "a", new "b", success and unlocks true triggers it,
     * while old "a" and new "a" does nothing.
     */
    private suspend fun checkPostLogin(oldUserId: String?, newUserId: String?, loginResult: Result<User>, oldUserHasUnlocks: Boolean = false) {
        if (oldUserId.isNullOrEmpty() || newUserId.isNullOrEmpty()) {
            return
        }
        if (loginResult is Result.Success && oldUserId != newUserId) {
            if (oldUserHasUnlocks) {
                linkAnonymousToExistingUser(oldUserId)
            }
        }
    }

    /**
     * The checks run in order: auth failure, email verification, profile lookup, profile creation.
     * Every call in this class omits preCheckedUserHaveProfile, so the profile is always looked
     * up.
     */
    private suspend fun login(authResult: Result<User>, auth: ValdeTorAuth, preCheckedUserHaveProfile: Boolean? = null): Result<User> {
        if (authResult !is Result.Success) {
            return authResult
        }

        val isEmailVerified = auth.isEmailVerified()
        if (isEmailVerified.not()) {
            return Result.Error(
                errorBody = "Email not verified",
                errorType = Result.ErrorType.EmailNotVerified
            )
        }

        // The return inside run leaves login itself, passing the lookup error back to the caller.
        val userHaveProfile = preCheckedUserHaveProfile ?: run {
            val haveProfileResult = isUserHaveProfile(authResult.value)
            if (haveProfileResult is Result.Error) {
                return haveProfileResult
            }
            haveProfileResult.valueOrNull ?: false
        }

        if (userHaveProfile) {
            return authResult
        } else {
            return handleProfileCreate(authResult, auth)
        }
    }
    /**
     * Returns an Unauthorized error when there is no session; otherwise it returns the same
     * profile check that login uses.
     */
    suspend fun checkProfileCreated(auth: ValdeTorAuth): Result<Boolean> {
        val currentUser = auth.getCurrentUser() ?: return Result.Error(
            errorBody = "No current user",
            errorType = Result.ErrorType.Unauthorized
        )

        return isUserHaveProfile(currentUser)
    }

    suspend fun canSubscribe(auth: ValdeTorAuth): Result<Boolean> {
        // Anonymous or unverified users get false without a network call. Otherwise any successful
        // ProfileMine fetch gives true, even if its id is empty.
        if (auth.isAnonymous() || auth.isEmailVerified().not()) {
            return Result.Success(false)
        }
        val profileResult = getMyProfile()
        return when (profileResult) {
            is Result.Success -> Result.Success(true)
            is Result.Error -> profileResult
        }
    }
    private suspend fun isUserHaveProfile(user: User): Result<Boolean> {
        // The user's haveProfile flag short-circuits to false. When it is set, a profile exists
        // only if the fetched id is non-empty, so id "" gives false.
        if (user.haveProfile.not()) {
            return Result.Success(false)
        }
        val getMyProfileResult = getMyProfile()
        return when (getMyProfileResult) {
            is Result.Error -> getMyProfileResult
            is Result.Success -> Result.Success(getMyProfileResult.valueOrNull.isNullOrEmpty().not())
        }
    }

    private suspend fun handleProfileCreate(authResult: Result<User>, auth: ValdeTorAuth): Result<User> {
        val createProfileResult = createProfile()
        return when (createProfileResult) {
            is Result.Error -> createProfileResult
            is Result.Success -> {
                // Refresh the auth token once the profile exists
                auth.refreshToken()
                authResult
            }
        }
    }

    suspend fun logOut(auth: ValdeTorAuth) {
        // Auth logs out first, then the stored user and token are removed from preferences.
        auth.logOut()
        SharedPreferencesHelper.clearUser(Linker.applicationContext)
        SharedPreferencesHelper.clearToken(Linker.applicationContext)
    }

    suspend fun updateProfile(auth: ValdeTorAuth, name: String? = null): Result<String?> {
        val user = SharedPreferencesHelper.getUser(Linker.applicationContext)
        // No update is sent when name matches the stored name or is null. Stored "Ann" with name
        // "Ann" returns Success("Ann"); a null name returns Success("").
        val newName = if (user?.name != name) name else null
        if (newName == null) return Result.Success(name ?: "")

        return auth.updateProfile(newName)
    }

    private suspend fun linkAnonymousToExistingUser(anonymousUserId: String): Result<Boolean> {
        // The anonymous token is sent absent, so the reassignment is identified by the anonymous
        // profile id alone.
        val input = AnonymousProfileIdDto(
            anonymousProfileId = anonymousUserId,
            anonymousToken = Optional.presentIfNotNull(null),
        )
        val mutation = ActivationsReassignToProfileMutation(input)
        val result = wrappedNetworkCall(BackendClient.client.mutation(mutation)) { result ->
            result.activationsReassignToProfile.success
        }
        return result
    }

    /**
     * The id only gates the check: the unlocks come from getMyUnlocks for the session active at
     * call time. An empty id or a failed fetch gives false.
     */
    private suspend fun hasAnonymousUserUnlocks(anonymousUserId: String?): Boolean {
        if (anonymousUserId.isNullOrEmpty()) {
            return false
        }
        val unlocksResult = activationRepository.getMyUnlocks()
        if (unlocksResult is Result.Success) {
            return unlocksResult.value.isNotEmpty()
        }
        return false
    }

    suspend fun sendEmailVerification(auth: ValdeTorAuth): Result<Boolean> {
        return auth.sendEmailVerification()
    }

    suspend fun applyEmailVerificationOOBCode(auth: ValdeTorAuth, oobCode: String): Result<User?> {
        val applyResult = auth.applyEmailVerificationOOBCode(oobCode)
        when(applyResult) {
            is Result.Error -> {
                // Logged and returned directly; the success branch below may instead go through
                // login.
                Log.e("ProfileRepository", "Error applying OOB code: $applyResult")
                return applyResult
            }
            else -> {
                // When mapNotNull yields a result, it goes through login, so verifying email can
                // also create a missing profile. Otherwise the original applyResult is returned.
                return applyResult.mapNotNull()?.let { userResult ->
                    login(userResult, auth)
                } ?: applyResult
            }
        }
    }

    suspend fun sendPasswordResetEmail(auth: ValdeTorAuth, email: String): Result<Unit> {
        return auth.sendPasswordResetEmail(email)
    }

    suspend fun changePassword(auth: ValdeTorAuth, oobCode: String, newPassword: String): Result<Unit> {
        return auth.changePassword(oobCode, newPassword)
    }

    suspend fun verifyResetPasswordCode(auth: ValdeTorAuth, oobCode: String): Result<Unit> {
        return auth.verifyResetPasswordCode(oobCode)
    }

    /**
     * Needs a current user. After creation, the stored old id and unlocks flag are used for
     * reassignment, and both are cleared only when the id is non-empty and the flag is true, even
     * if creation failed.
     */
    suspend fun createProfile(auth: ValdeTorAuth): Result<User> {
        val authResult = auth.getCurrentUser()?.let {
            Result.Success(it)
        } ?: return Result.Error("No current user")

        val createProfileResult = handleProfileCreate(authResult, auth)

        val oldUserId = SharedPreferencesHelper.getOldUserId(Linker.applicationContext)
        val oldUserHasUnlocks = SharedPreferencesHelper.getAnonymousHasUnlocks(Linker.applicationContext)
        if (oldUserId.length > 0 && oldUserHasUnlocks) {
            checkPostLogin(oldUserId, auth.getCurrentUser()?.id, createProfileResult, oldUserHasUnlocks)
            SharedPreferencesHelper.setOldUserId(Linker.applicationContext, "")
            SharedPreferencesHelper.setAnonymousHasUnlocks(Linker.applicationContext, false)
        }
        return createProfileResult
    }

}
