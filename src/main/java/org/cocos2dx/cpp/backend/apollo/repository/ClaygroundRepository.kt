package org.cocos2dx.cpp.backend.apollo.repository

import android.net.Uri
import android.util.Log
import valdetor.gateway.AcceptClaygroundInviteMutation
import valdetor.gateway.ClaygroundUserKickMutation
import valdetor.gateway.CreateClaygroundInviteMutation
import valdetor.gateway.GetClaygroundQuery
import valdetor.gateway.LeaveClaygroundMutation
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.mappers.toClayground
import org.cocos2dx.cpp.backend.apollo.mappers.toClaygroundParticipant
import org.cocos2dx.cpp.backend.apollo.mappers.getUnlockedItems
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.backend.models.Clayground

class ClaygroundRepository {

  /**
   * Fetches clayground data from the backend and maps it to the app's internal models.
   * This operation uses a single GraphQL query to retrieve:
   * - The current user's clayground profile.
   * - The list of unlocks.
   * - The current clayground instance.
   * @return [Result] containing the user's [Clayground] data.
   */
  suspend fun fetchClayground(): Result<Clayground> {
    return wrappedNetworkCall(
        BackendClient.client.query(
            GetClaygroundQuery()
        )
    ) {
      // The profile is mapped first because both the real and the placeholder clayground list it
      // as a participant.
      val me = it.profileMine.claygroundProfileFragment.toClaygroundParticipant()
      Log.d("ClaygroundRepository", "me: $me")
      // The inner it is each unlock, and only its fragment is passed on.
      val unlockedItems = it.unlocks.map { it.claygroundUnlockFragment }.getUnlockedItems()
      // When the response has no clayground, a placeholder is built so callers still get a
      // Clayground: id "-1", an empty createDate, the current user as the only participant, and the same
      // unlocks.
      it.clayground?.claygroundFragment?.toClayground(me = me, unlockedItems = unlockedItems)
        ?: run {
          Clayground(
              id = "-1",
              createDate = "",
              participants = listOf(me),
              unlockedItems = unlockedItems,
          )
        }
    }
  }

  /**
   * Generates an invite link for the current user's clayground.
   * @return A [Result] containing the invite link, if the request was successful.
   */
  suspend fun getInviteLink(): Result<String> {
    return wrappedNetworkCall(BackendClient.client.mutation(CreateClaygroundInviteMutation())) {
      it.claygroundInvitationCreate.url
    }
  }

  /**
   * Sends a request to accept an invite to another user's clayground using an invite link.
   * @param url The invite link received from another user.
   * @return A [Result] containing `true` if the operation was successful, `false` otherwise.
   */
  suspend fun acceptInvite(url: String): Result<Boolean> {
    // Only the last path segment is sent as the invite id, so a path of "/invite/abc123" sends
    // "abc123". A URL with no path segment sends an empty id instead of failing here.
    val uriId = Uri.parse(url).lastPathSegment ?: ""
    return wrappedNetworkCall(
        BackendClient.client.mutation(
            AcceptClaygroundInviteMutation(inviteId = uriId)
        )
    ) {
      it.claygroundInvitationAccept.success
    }
  }

  /**
   * Leaves the current user's clayground. The Result holds the backend's success flag.
   */
  suspend fun leaveClayground(): Result<Boolean> {
    return wrappedNetworkCall(BackendClient.client.mutation(LeaveClaygroundMutation())) {
      it.claygroundUserLeave.success
    }
  }

  /**
   * Sends a request to kick an user from clayground.
   * @param userId The id of the user to be kicked.
   * @return A [Result] containing `true` if the operation was successful, `false` otherwise.
   */
  suspend fun kickUserFromClayground(userId: String): Result<Boolean> {
    return wrappedNetworkCall(
        BackendClient.client.mutation(ClaygroundUserKickMutation(claygroundUserKickId = userId))
    ) {
      it.claygroundUserKick.success
    }
  }
}
