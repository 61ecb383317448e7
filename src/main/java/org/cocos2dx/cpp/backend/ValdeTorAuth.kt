package org.cocos2dx.cpp.backend

import android.content.Context
import org.cocos2dx.cpp.backend.models.User

/**
 * Interface defining the core authentication and user profile management capabilities
 * for ValdeTor.
 *
 * This interface provides a set of methods for various authentication flows,
 * user profile management, and session handling. It is designed to be implemented
 * by a specific authentication provider.
 *
 * The interface is structured into several sections to manage different aspects of authentication:
 * - **Core Session Management:** Handles the overall user session and state.
 * - **Authentication Flows:** Provides methods for logging in and registration.
 * - **Account Management:** Allows users to update their information and security settings.
 * - **Verification & Recovery:** Includes features for email and password recovery.
 * - **Token Management:** Manages session tokens and their lifecycle.
 */
interface ValdeTorAuth {
	// --------------------------------------------------------------------------------
	// region - Core Properties & Session
	// --------------------------------------------------------------------------------

	/** Indicates whether the current user is logged in. */
	fun isLoggedIn(): Boolean

	/** Gets the currently logged-in user, or `null` if no user is authenticated. */
	fun getCurrentUser(): User?

	/**
	 * Provides the ID of the current user or an empty string if the user is not logged in.
	 * @return user ID or empty string.
	 */
	fun getCurrentUserId(): String?

	/** Indicates whether the current user's email address has been verified. */
	fun isEmailVerified(): Boolean

	/** Returns a list of the sign-in methods linked to the current user's account (e.g., 'google.com'). */
	fun getAuthProviders(): List<String>

	/** Indicates whether the current user is logged in anonymously. */
	fun isAnonymous(): Boolean

	// --------------------------------------------------------------------------------
	// endregion - Core Properties & Session
	// --------------------------------------------------------------------------------

	// --------------------------------------------------------------------------------
	// region - Authentication Flows
	// --------------------------------------------------------------------------------

	/** Logs in a user with their email and password.
	 * @param email The user's email address.
	 * @param password The user's password.
	 * @return A [Result] containing the [User] on success, or an exception on failure. */
	suspend fun loginWithEmail(email: String, password: String): Result<User>

	/** Signs in the user using their Google account.
	 * @param context activity context to authenticate with google.
	 * @return A [Result] containing the [User] on success, or an exception on failure.
	 */
	suspend fun loginWithGoogle(context: Context): Result<User>

	/** Logs user with WeChat.
	 */
	suspend fun loginWithWeChat(): Result<User>

	/**
	 * Logs the user in anonymously. This creates a temporary account that can be
	 * linked to a permanent one later.
	 * @return A [Result] containing the anonymous [User] on success, or an exception on failure.
	 */
	suspend fun loginAnonymously(): Result<User>

	/** Creates a new account with the provided email, password, and name.
	 * @param email The user's email address.
	 * @param password The user's password.
	 * @param name The full name of the user.
	 * @return A [Result] containing the new [User] on success, or an exception on failure.
	 * */
	suspend fun createAccountWithEmail(email: String, password: String, name: String): Result<User>

	/** Signs out the current user. */
	suspend fun logOut()

	/** Deletes account.
	 * @return A [Result] indicating success or failure.
	 */
	suspend fun deleteProfile(): Result<Unit>

	// --------------------------------------------------------------------------------
	// endregion - Authentication Flows
	// --------------------------------------------------------------------------------

	// --------------------------------------------------------------------------------
	// region - Account Management
	// --------------------------------------------------------------------------------

	/** Updates the current user's display name.
	 * This function is the primary way to set or change the user's full name.
	 * @param name The new full name of the user, can be null.
	 * @return A [Result] containing the new display name on success, or an exception on failure.
	 */
	suspend fun updateProfile(name: String?): Result<String>

	/** Changes the user's password using a password reset code.
	 * @param oobCode The password reset code from the user's email link.
	 * @param newPassword The new password.
	 * @return A [Result] indicating success or failure.
	 */
	suspend fun changePassword(oobCode: String, newPassword: String): Result<Unit>

	/** Sends a password reset email to the specified address.
	 * @param email The email address to send the reset link to.
	 * @return A [Result] indicating success or failure.
	 */
	suspend fun sendPasswordResetEmail(email: String): Result<Unit>

	/** Verifies that a password reset code is valid.
	 * @param oobCode The password reset code from the user's email link.
	 * @return A [Result] indicating success or failure.
	 */
	suspend fun verifyResetPasswordCode(oobCode: String): Result<Unit>

	// --------------------------------------------------------------------------------
	// endregion - Account Management
	// --------------------------------------------------------------------------------

	// --------------------------------------------------------------------------------
	// region - Verification & Recovery
	// --------------------------------------------------------------------------------

	/** Sends an email verification link to the current user's email address.
	 * @return A [Result] containing `true` if the email was sent successfully, or an exception on failure.
	 */
	suspend fun sendEmailVerification(): Result<Boolean>

	/** Applies an email verification code (from the email link) to the current user's account.
	 * @param oobCode The verification code from the email link.
	 * @return A [Result] containing the updated [User] object, or an exception on failure.
	 * */
	suspend fun applyEmailVerificationOOBCode(oobCode: String): Result<User?>

	// --------------------------------------------------------------------------------
	// endregion - Verification & Recovery
	// --------------------------------------------------------------------------------

	// --------------------------------------------------------------------------------
	// region - Token & Session Management
	// --------------------------------------------------------------------------------

	/**
	 * Forces a refresh of the user's authentication token.
	 * @return A [Result] containing the new authentication token string on success, or an exception on failure.
	 */
	suspend fun refreshToken(): Result<String>

	/**
	 * Registers a listener to observe authentication state changes.
	 * @param listener A callback function that is invoked with the new [User] object
	 * on successful login, logout (`null`), or token refresh. It is also called on failure.
	 */
	fun addAuthStateChangedListener(listener: (User?) -> Unit)

	// --------------------------------------------------------------------------------
	// endregion - Token & Session Management
	// --------------------------------------------------------------------------------

	// --------------------------------------------------------------------------------
	// region - Companion Object
	// --------------------------------------------------------------------------------

	/** Static access to the companion object */
	companion object {
		// instance is the companion object itself, not an implementation of ValdeTorAuth; only
		// members declared on the companion are reachable through it.
		val instance: Companion = this
	}
	// --------------------------------------------------------------------------------
	// endregion - Companion Object
	// --------------------------------------------------------------------------------
}
