/*
 * Immutable activation record whose fields may all be null.
 */
package org.cocos2dx.cpp.backend.models

data class Activation(
    val set: String?,
    val figure: String?,
    val expirationDate: String?
)
