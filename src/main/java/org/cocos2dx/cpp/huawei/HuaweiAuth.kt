/*
 * Implements ValdeTorAuth on top of the AppGallery Connect auth SDK, turning its listener-based
 * tasks into suspend functions with suspendCancellableCoroutine. Anonymous sign-in and token
 * refresh both save the token through SharedPreferencesHelper before resuming, so the stored token
 * comes from the last successful call. The synchronous queries read AGConnectAuth's currentUser on
 * every call. The object keeps no state of its own.
 */
package org.cocos2dx.cpp.huawei

import android.content.Context
import com.huawei.agconnect.auth.AGConnectAuth
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.backend.ValdeTorAuth
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.models.User
import org.cocos2dx.cpp.huawei.mappers.toUser
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

object HuaweiAuth : ValdeTorAuth {
  override suspend fun loginWithWeChat(): Result<User> {
    TODO("Not yet implemented")
  }

  override suspend fun loginWithGoogle(context: Context): Result<User> {
    throw Exception("do not supported in china flavor")
  }

  /**
   * Three steps run in a chain: anonymous sign-in, then getToken(false), then the token is saved.
   * A sign-in failure, a token failure and a null user all resume with the same generic Error, so
   * callers cannot tell which step failed.
   */
  override suspend fun loginAnonymously(): Result<User> = suspendCancellableCoroutine { continuation ->
    AGConnectAuth.getInstance().signInAnonymously()
      .addOnFailureListener {
        continuation.resume(Result.Error("Error"))
      }.addOnSuccessListener { signInResult ->
        // The session token is stored before the user is handed back.
        signInResult.user?.let { user ->
          user.getToken(false).addOnFailureListener {
            continuation.resume(Result.Error("Error"))
          }.addOnSuccessListener { tokenResult ->
            SharedPreferencesHelper.setToken(Linker.applicationContext, tokenResult.token)
            continuation.resume(Result.Success(user.toUser()))
          }
        } ?: continuation.resume(Result.Error("Error"))
      }
  }

  override suspend fun loginWithEmail(
    email: String,
    password: String
  ): Result<User> {
    return Result.Error("Not yet implemented")
  }

  override suspend fun createAccountWithEmail(
    email: String,
    password: String,
    name: String
  ): Result<User> {
    TODO("Not yet implemented")
  }

  /**
   * Unlike the sign-in path, getToken(true) asks for a fresh token instead of accepting a cached
   * one. Without a current user, the call resumes at once with an Error and never reaches the SDK.
   */
  override suspend fun refreshToken(): Result<String> = suspendCancellableCoroutine {
    val user = AGConnectAuth.getInstance().currentUser
    if (user == null) {
      it.resume(Result.Error("No current user"))
      // Returning here keeps the listeners below from being attached, so the continuation is never
      // resumed a second time.
      return@suspendCancellableCoroutine
    }

    user.getToken(true)
      .addOnFailureListener { _ ->
        it.resume(Result.Error("Failed to refresh token"))
      }.addOnSuccessListener { tokenResult ->
        SharedPreferencesHelper.setToken(Linker.applicationContext, tokenResult.token)
        it.resume(Result.Success(tokenResult.token))
      }
  }

  override suspend fun reloadUser(): Result<User> {
    return Result.Error("Not yet implemented")
  }

  override fun logOut() {
    AGConnectAuth.getInstance().signOut()
  }

  override fun isEmailVerified(): Boolean {
    return false
  }

  override fun isAnonymous(): Boolean {
    // With no signed-in user this returns false, so a logged-out state does not count as
    // anonymous.
    return AGConnectAuth.getInstance().currentUser?.isAnonymous ?: false
  }

  override fun isLoggedIn(): Boolean {
    return AGConnectAuth.getInstance().currentUser != null
  }

  override fun getCurrentUser(): User? {
    return AGConnectAuth.getInstance().currentUser?.toUser()
  }

  override fun addAuthStateChangedListener(listener: (User?) -> Unit) {
  }

  override fun getAuthProviders(): List<String> {
    return listOf()
  }

  override fun getCurrentUserId(): String {
    return ""
  }

  override suspend fun applyOOBCode(oobCode: String): Result<User> {
    return Result.Error("Not yet implemented")
  }

  override suspend fun changePassword(oobCode: String, newPassword: String): Result<Unit> {
    return Result.Error("Not yet implemented")
  }

  override suspend fun verifyResetPasswordCode(oobCode: String): Result<Unit> {
    return Result.Error("Not yet implemented")
  }
}
