/*
 * Pairs a user with that user's tokens in a single immutable value.
 */
package org.cocos2dx.cpp.backend.models

data class UserWithTokens(
  val user: User,
  val tokens: Tokens
)
