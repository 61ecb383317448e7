/*
 * Sends a push registration token to the main backend client through wrappedNetworkCall. The
 * mapper reduces the mutation data to its savePushNotificationToken value, so the caller gets that
 * Boolean wrapped in a Result.
 */
package org.cocos2dx.cpp.backend.apollo.repository

import valdetor.gateway.SavePushNotificationTokenMutation
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall

class NotificationRepository {

    suspend fun saveNotificationToken(
        token: String
    ): Result<Boolean> {
        return wrappedNetworkCall(
            BackendClient.client.mutation(
                SavePushNotificationTokenMutation(
                    registrationToken = token
                )
            ),
            mapper = SavePushNotificationTokenMutation.Data::savePushNotificationToken
        )
    }
}
