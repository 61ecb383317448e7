/*
 * Pairs a nullable code with a colorbox flag, adding no behaviour.
 */
package org.cocos2dx.cpp.backend.models

data class PendingCodeScanItem(
    val code: String?,
    val isColorbox: Boolean
) {

}
