/*
 * Scanner request kinds; fromString needs an exact, case-sensitive match, so "unlockcontent" falls
 * back to Undefined.
 */
package org.cocos2dx.cpp.models

enum class ScannerRequest(val string: String) {
    AcceptClaygroundInvite("AcceptClaygroundInvite"),
    UnlockContent("UnlockContent"),

    Undefined("Undefined");

    companion object {
        fun fromString(string: String): ScannerRequest {
            return ScannerRequest.values().firstOrNull{ it.string == string} ?: Undefined
        }
    }
}
