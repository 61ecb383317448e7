/*
 * One device entry, with its timestamps kept as raw strings.
 */
package org.cocos2dx.cpp.backend.models

data class DeviceHistoryItem(
    val id: String,
    val deviceName: String,
    val deviceId: String,
    val createdAt: String,
    val lastLogin: String
)
