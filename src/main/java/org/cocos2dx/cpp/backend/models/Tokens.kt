package org.cocos2dx.cpp.backend.models

/**
 * Access and refresh token of one session, always stored together.
 */
data class Tokens(
    val accessToken: String,
    val refreshToken: String
)
