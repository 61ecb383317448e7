package org.cocos2dx.cpp.backend.models

/**
 * The signed-in profile as the app keeps it; an empty email marks an anonymous profile.
 */
data class User(
    val id: String,
    val name: String,
    val email: String,
    val emailVerified: Boolean,
    val haveProfile: Boolean
)
