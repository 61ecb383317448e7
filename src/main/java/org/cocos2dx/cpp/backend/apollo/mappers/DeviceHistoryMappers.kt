package org.cocos2dx.cpp.backend.apollo.mappers

import valdetor.gateway.DeviceHistoryQuery

import org.cocos2dx.cpp.backend.models.DeviceHistoryItem

/**
 * lastLoginDate is exposed as lastLogin. Both dates are kept as their toString() form.
 */
fun DeviceHistoryQuery.DeviceHistory.toDeviceHistoryItem() = DeviceHistoryItem(
    id = this.id,
    deviceName = this.deviceName,
    deviceId = this.deviceId,
    createdAt = this.createDate.toString(),
    lastLogin = this.lastLoginDate.toString()
)
