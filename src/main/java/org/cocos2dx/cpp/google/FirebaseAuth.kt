/*
 * Implements the app's auth interface on Firebase Authentication, getting Google sign-in through
 * the Credential Manager. Each callback-based Firebase Task is wrapped in
 * suspendCancellableCoroutine, so callers receive a Result rather than listeners. A Google login
 * runs getCredential, pulls the ID token out in handleGoogleSignIn, and then
 * loginToFirebaseWithCredentials tries linking it to the current user before falling back to a
 * plain sign-in. Each successful login path ends in handleLogin, which force-refreshes the ID
 * token and saves it and the social network name to shared preferences before mapping the Firebase
 * user to a User.
 */
package org.cocos2dx.cpp.google

import android.content.Context
import android.util.Log
import androidx.credentials.CustomCredential
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.backend.ValdeTorAuth
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.models.User
import org.cocos2dx.cpp.google.mappers.toUser
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

object FirebaseAuth : ValdeTorAuth {

  // The stage client id is only picked for a stage flavor; this build is "prod".
  private val googleClientId = when {
    "prod".contains("stage") -> "YOUR_STAGE_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
    else -> "YOUR_PROD_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
  }
  private const val TAG = "FirebaseAuth"

  /**
   * Every method goes through this accessor, so they all share the default Firebase app's auth
   * instance and its current user.
   */
  internal fun getFirebaseAuth(): com.google.firebase.auth.FirebaseAuth {
    return Firebase.auth
  }

  /**
   * Throws instead of returning Result.Error, so a caller that only inspects the Result gets an
   * exception here.
   */
  override suspend fun loginWithWeChat(): Result<User> {
    throw Exception("do not supported in global flavor")
  }

  /**
   * Failure resumes with a generic error. On success, handleLogin is a suspend function while Task
   * listeners are plain callbacks, so it runs in a new IO coroutine that resumes the outer
   * continuation.
   */
  override suspend fun loginAnonymously(): Result<User> = suspendCancellableCoroutine { continuation ->
    getFirebaseAuth().signInAnonymously()
      .addOnFailureListener {
        continuation.resume(Result.Error("Error"))
      }
      .addOnSuccessListener {
        CoroutineScope(Dispatchers.IO).launch {
          continuation.resume(
            handleLogin(it, "anonymous")
          )
        }
      }
  }

  /**
   * getIdToken(true) forces a server refresh. Only a non-null token overwrites the stored one. A
   * missing user or a null token returns Result.Error and leaves preferences untouched.
   */
  override suspend fun refreshToken(): Result<String> {
    return suspendCancellableCoroutine { continuation ->
      val user = FirebaseAuth.getFirebaseAuth().currentUser
      if (user == null) {
        continuation.resume(Result.Error("No current user"))
        return@suspendCancellableCoroutine
      }
      user.getIdToken(true)
        .addOnSuccessListener { result ->
          val token = result.token
          if (token == null) {
            continuation.resume(Result.Error("Failed to refresh token"))
          } else {
            SharedPreferencesHelper.setToken(Linker.applicationContext, token)
            continuation.resume(Result.Success(token))
          }
        }
        .addOnFailureListener {
          continuation.resume(Result.Error("Failed to refresh token"))
        }
    }
  }

  override fun logOut() {
    getFirebaseAuth().signOut()
  }

  /**
   * Returns false when no user is signed in.
   */
  override fun isAnonymous(): Boolean {
    return getFirebaseAuth().currentUser?.isAnonymous ?: false
  }

  /**
   * True only for a signed-in, non-anonymous user, so an anonymous session counts as logged out.
   */
  override fun isLoggedIn(): Boolean {
    return getFirebaseAuth().currentUser?.isAnonymous?.let { !it } ?: false
  }

  /**
   * The profile flag is fixed to false here, unlike handleLogin, which reads it from the token's
   * claims.
   */
  override fun getCurrentUser(): User? {
    return getFirebaseAuth().currentUser?.toUser(false)
  }

  override fun getAuthProviders(): List<String> {
    return listOf("Google")
  }

  override suspend fun loginWithGoogle(context: Context): Result<User> = suspendCancellableCoroutine { continuation ->
    val credentialManager = CredentialManager.create(context)

    val googleIdOption = GetSignInWithGoogleOption.Builder(googleClientId).build()

    val request = GetCredentialRequest.Builder()
      .addCredentialOption(googleIdOption)
      .build()

    // getCredential suspends, so it runs in its own coroutine, and each branch below must resume
    // the outer continuation exactly once.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val result = credentialManager.getCredential(
          request = request,
          context = context
        )
        when (val loginResult = handleGoogleSignIn(result)) {
          is Result.Success -> {
            // Only the Google ID token is passed; the access token argument is null.
            val credentials =
              GoogleAuthProvider.getCredential(loginResult.value, null)
            val firebaseLoginResult = loginToFirebaseWithCredentials(credentials)
            continuation.resume(firebaseLoginResult)
          }

          is Result.Error -> {
            continuation.resume(Result.Error(loginResult.errorBody))
          }
        }
      } catch (e: GetCredentialException) {
        // Cancellation is matched by its type string and tagged ErrorType.Canceled, so callers can
        // tell a dismissed dialog from a failure. Other credential errors carry the exception
        // message.
        if (e.type == "android.credentials.GetCredentialException.TYPE_USER_CANCELED") {
          continuation.resume(Result.Error("User canceled", errorType = Result.ErrorType.Canceled))
        } else {
          continuation.resume(Result.Error(e.message))
        }
      }
    }
  }

  @Suppress("detekt.MagicNumber")
  private suspend fun handleGoogleSignIn(result: GetCredentialResponse): Result<String> = suspendCancellableCoroutine { continuation ->
    val credential = result.credential
    when (credential) {
      is CustomCredential -> {
        if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
          try {
            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
            continuation.resume(Result.Success(googleIdTokenCredential.idToken))
          } catch (e: GoogleIdTokenParsingException) {
            Log.e(TAG, "Received an invalid google id token response", e)
            continuation.resume(Result.Error("Error"))
          }
        } else {
          Log.e(TAG, "Unexpected type of credential")
          continuation.resume(Result.Error("Error"))
        }
      }

      else -> {
        Log.e(TAG, "Unexpected type of credential")
        continuation.resume(Result.Error("Error"))
      }
    }
  }

  private suspend fun loginToFirebaseWithCredentials(credentials: AuthCredential): Result<User> = suspendCancellableCoroutine { continuation ->
    CoroutineScope(Dispatchers.IO).launch {
      // Linking first attaches Google to the existing account, for example an anonymous one, so it
      // keeps its identity. Any link failure, including having no current user, falls through to
      // signInWithCredential.
      when (val result = linkCredentialsToAnonymous(credentials, "google")) {
        is Result.Success -> continuation.resume(result)
        is Result.Error -> {
          getFirebaseAuth().signInWithCredential(credentials)
            .addOnFailureListener {
              continuation.resume(Result.Error("Error"))
            }
            .addOnSuccessListener {
              CoroutineScope(Dispatchers.IO).launch {
                continuation.resume(
                  handleLogin(it, "google")
                )
              }
            }
        }
      }
    }
  }

  /**
   * socialNetwork is passed to handleLogin unchanged and ends up stored in preferences.
   */
  private suspend fun linkCredentialsToAnonymous(credentials: AuthCredential, socialNetwork: String): Result<User> = suspendCancellableCoroutine { continuation ->

    val user = getFirebaseAuth().currentUser
    if (user == null) {
      continuation.resume(Result.Error("No current user"))
      return@suspendCancellableCoroutine
    }

    user.linkWithCredential(credentials)
      .addOnFailureListener {
        continuation.resume(Result.Error("Error"))
      }
      .addOnSuccessListener {
        CoroutineScope(Dispatchers.IO).launch {
          continuation.resume(
            handleLogin(it, socialNetwork)
          )
        }
      }
  }

  private suspend fun handleLogin(
    it: AuthResult,
    socialNetwork: String
  ): Result<User> = suspendCancellableCoroutine { continuation ->
    val user = it.user
    if (user == null) {
      continuation.resume(Result.Error("Error"))
      return@suspendCancellableCoroutine
    }
    // The forced refresh makes the token and its claims reflect the sign-in that just completed.
    user.getIdToken(true)
      .addOnFailureListener {
        continuation.resume(Result.Error("Error"))
      }
      .addOnSuccessListener {
        val token = it.token
        if (token == null) {
          continuation.resume(Result.Error("Error"))
          return@addOnSuccessListener
        }

        // Only a real Boolean claim counts. A missing claim, or one of another type such as the
        // string "true", yields null and becomes false below.
        val isProfile = it.claims["profile"] as? Boolean
        // The token and network name are saved before resuming, so a caller that sees Success can
        // already read them from preferences.
        SharedPreferencesHelper.setToken(Linker.applicationContext, token)
        SharedPreferencesHelper.setSN(Linker.applicationContext, socialNetwork)
        continuation.resume(Result.Success(user.toUser(isProfile ?: false)))
      }
  }
}
