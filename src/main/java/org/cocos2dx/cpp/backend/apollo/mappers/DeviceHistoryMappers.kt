package org.cocos2dx.cpp.backend.apollo.mappers

import valdetor.gateway.DeviceHistoryQuery

import org.cocos2dx.cpp.backend.models.DeviceHistoryItem

/**
 * lastLoginDate is exposed as lastActivationDate. Both dates are kept as their toString() form.
 */
fun DeviceHistoryQuery.DeviceHistory.toDeviceHistoryItem() = DeviceHistoryItem(
    id = this.id,
    name = this.deviceName,
    identifier = this.deviceId,
    creationDate = this.createDate.toString(),
    lastActivationDate = this.lastLoginDate.toString()
)
