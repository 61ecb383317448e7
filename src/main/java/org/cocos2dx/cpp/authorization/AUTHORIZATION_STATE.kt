package org.cocos2dx.cpp.authorization

/**
 * Why the authorization screen was opened; it comes in the "_restore" extra.
 */
enum class AUTHORIZATION_STATE
{
    RESTORE, ENTER_CODE, DELETE_ACCOUNT
}
