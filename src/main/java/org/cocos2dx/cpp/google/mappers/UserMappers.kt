/*
 * Maps a Firebase user to the backend User, using empty strings for a missing name or email.
 */
package org.cocos2dx.cpp.google.mappers

import com.google.firebase.auth.FirebaseUser
import org.cocos2dx.cpp.backend.models.User

fun FirebaseUser.toUser(haveProfile: Boolean): User {
	// Premium is always false here; only haveProfile comes from the caller.
	return User(
		id = uid,
		username = displayName ?: "",
		email = email ?: "",
		isPremium = false,
		haveProfile = haveProfile
	)
}
