/*
 * Records and reads the device login history through the shared BackendClient. addDeviceLogin
 * sends a DeviceHistoryAddMutation and yields only Unit inside the Result. getDeviceLoginHistory
 * converts every returned entry with toDeviceHistoryItem, dropping none. The class keeps no state,
 * so the two calls can run in any order.
 */
package org.cocos2dx.cpp.backend.apollo.repository

import valdetor.gateway.DeviceHistoryAddMutation
import valdetor.gateway.DeviceHistoryQuery
import valdetor.gateway.type.DeviceHistoryInput
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.backend.apollo.mappers.toDeviceHistoryItem

class DeviceLoginRepository {

    /**
     * The deviceId argument is sent to the server as deviceId.
     */
    suspend fun addDeviceLogin(
        deviceName: String,
        deviceId: String
    ) = BackendClient.client.mutation(
        DeviceHistoryAddMutation(
            input = DeviceHistoryInput(
                deviceId = deviceId,
                deviceName = deviceName
            )
        )
    ).wrappedNetworkCall { Unit }

    suspend fun getDeviceLoginHistory() = BackendClient.client.query(
        DeviceHistoryQuery()
    ).wrappedNetworkCall {
        it.deviceHistory.map { it.toDeviceHistoryItem() }
    }
}
