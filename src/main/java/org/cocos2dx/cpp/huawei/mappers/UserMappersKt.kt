/*
 * Maps an AGConnect user to the app's User model, turning a null uid, name or email into an empty
 * string.
 */
@file:JvmName("UserMappersKt")

package org.cocos2dx.cpp.huawei.mappers

import com.huawei.agconnect.auth.AGConnectUser

import org.cocos2dx.cpp.backend.models.User

fun AGConnectUser.toUser(): User {
    return User(uid ?: "", displayName ?: "", email ?: "", true)
}
