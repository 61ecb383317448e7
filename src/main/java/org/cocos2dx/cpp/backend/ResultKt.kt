@file:JvmName("ResultKt")

package org.cocos2dx.cpp.backend

import com.apollographql.apollo.api.Error

/**
 * A null error maps to Undefined.
 */
fun Error?.getErrorType(): Result.ErrorType {
	return when (this) {
		null -> Result.ErrorType.Undefined
		else -> {
			// Reads the "code" key from extensions. Extensions that are not a map, a missing key,
			// or an unknown code all give Undefined.
			val code = (this.extensions as? Map<*, *>)?.get("code")
			Result.ErrorType.entries
				.filter { it != Result.ErrorType.Undefined }
				.find { code == it.code }
				?: Result.ErrorType.Undefined
		}
	}
}

/**
 * An Error becomes a one-element list. Success of an empty list gives an empty list.
 */
fun <E> Result<List<E>>.flatten(): List<Result<E>> {
	return when (this) {
		is Result.Error -> listOf(this)
		is Result.Success -> this.value.map { Result.Success(it) }
	}
}

/**
 * Success(null) becomes null, not a Result. Errors pass through unchanged. Other values are
 * re-wrapped in a new Success.
 */
fun <T : Any> Result<T?>.mapNotNull(): Result<T>? {
	return when (this) {
		is Result.Error -> this
		is Result.Success -> {
			when (this.value) {
				null -> null
				else -> Result.Success(this.value)
			}
		}
	}
}

/**
 * Handles the success case for a [Result] object.
 *
 * If the result is a [Result.Success], the provided `action` will be executed with the
 * success value. For [Result.Error], the `action` is ignored, and the original
 * [Result] object is returned.
 *
 * This is useful for performing side-effects (like logging or UI updates) without
 * losing the result for chained calls like `onError`.
 *
 * @param T The type of the success value.
 * @param action The function to execute if the result is a [Result.Success].
 * @return The original [Result] object, allowing further chaining.
 */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
	if (this is Result.Success) {
		action(value)
	}
	return this
}

/**
 * Handles the error case for a [Result] object.
 *
 * If the result is a [Result.Error], the provided `action` will be executed with the
 * error value. For [Result.Success], the `action` is ignored, and the original
 * [Result] object is returned.
 *
 * This function allows for chaining error handlers or performing side-effects
 * (like logging) for different error types.
 *
 * @param action The function to execute if the result is a [Result.Error].
 * It receives the [Result.Error] instance as a parameter.
 * @return The original [Result] object, allowing further chaining.
 */
inline fun <T> Result<T>.onError(action: (Result.Error) -> Unit): Result<T> {
	if (this is Result.Error) {
		action(this)
	}
	return this
}
