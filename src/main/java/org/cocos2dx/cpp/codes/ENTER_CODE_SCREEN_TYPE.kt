/*
 * Chooses whether the code screen offers manual entry or scanning only.
 */
package org.cocos2dx.cpp.codes

enum class ENTER_CODE_SCREEN_TYPE
{
    WITH_MANUAL_INPUT, ONLY_SCAN
}
