package org.cocos2dx.cpp.backend

/**
 * A sealed class to represent the result of an operation, which can be either a success or an error.
 * This is used to encapsulate the outcome of asynchronous operations like network calls.
 * T: The type of the success value.
 */
sealed class Result<out T> {
	/**
	 * An enum to classify different types of errors that can occur during an operation.
	 */
	enum class ErrorType(val code: String) {
		/**
		 * getErrorType excludes this entry from matching, so it serves only as the fallback.
		 */
		Undefined(""),
		Unauthorized("UNAUTHENTICATED"),
		NetworkError("NETWORK_ERROR"),
		NoData("NO_DATA"),
		Conflict("CONFLICT"),
		BadUserInput("BAD_USER_INPUT"),
		NotFound("NOT_FOUND"),
		Canceled("CANCELED"),
		Forbidden("FORBIDDEN"),
		/**
		 * Matching is done by this string, not by the constant name.
		 */
		CodeNotSupported("CODE_NOT_SUBBABLE"),
		AlreadyActivatedByYou("UNLOCK_ACTIVATED_BY_YOU"),
		AlreadyActivatedBySomeone("UNLOCK_ACTIVATED_BY_SOMEONE"),
		AlreadyUnlocked("UNLOCK_ELEMS_EXIST"),
		AlreadyInUse("ALREADY_IN_USE"),
		EmailNotVerified("EMAIL_NOT_VERIFIED"),
		NoProfile("NO_PROFILE"),
		TooManyRequests("TOO_MANY_REQUESTS"),
		MaxPostsExceeded("MAX_POSTS_EXCEEDED"),
		MaxCustomPostsExceeded("MAX_CUSTOM_POSTS_EXCEEDED"),
		RefreshTokenInvalid("REFRESH_TOKEN_INVALID"),
		NeedReLogin("AUTH_SENSITIVE"),
		SubBelongsToDiffProfile("SUB_BELONGS_TO_DIFF_PROFILE"),
		NoPermission("NO_PERMISSION"),
	}

	/**
	 * Represents a successful operation.
	 * @property value The data returned on success.
	 */
	data class Success<T>(val value: T) : Result<T>() {
		override fun toString(): String {
			// Result does not override toString, so the prefix is the class name and hash, for
			// example "…Result$Success@1b6d3586 42".
			return "${super.toString()} $value"
		}
	}

	/**
	 * Represents a failed operation.
	 * @property errorBody A string describing the error.
	 * @property status An optional status code or string related to the error.
	 * @property errorType A classification of the error.
	 * @property errorData Additional data associated with the error.
	 */
	data class Error(
		val errorBody: String?,
		val status: String? = "",
		val errorType: ErrorType = ErrorType.Undefined,
		val errorData: Any? = null
	) : Result<Nothing>() {
		override fun toString(): String {
			// The prefix is the class name and hash; errorData is left out of the text.
			return "${super.toString()} {type: $errorType; status : $status; body : $errorBody}"
		}
	}

	/**
	 * Maps the success value of the result to another value.
	 * @param G The type of the new success value.
	 * @param mapper A function to transform the success value.
	 * @return A new Result with the mapped value or the original error.
	 */
	fun <G> map(mapper: (value: T) -> (G)): Result<G> {
        // An Error is returned unchanged and the mapper is not called; Result<Nothing> fits any
        // Result<G>.
        return when (this) {
            is Error -> this
            is Success -> Success(mapper(this.value))
        }
    }

	/**
	 * Gets the success value or null if the result is an error.
	 * @return The success value or null.
	 */
	val valueOrNull get() =
		when (this) {
			is Success -> this.value
			else -> null
		}
}
