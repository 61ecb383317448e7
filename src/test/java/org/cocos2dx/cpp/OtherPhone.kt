package org.cocos2dx.cpp

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import kotlinx.coroutines.runBlocking
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import valdetor.gateway.AcceptClaygroundInviteMutation
import valdetor.gateway.CreateClaygroundInviteMutation
import valdetor.gateway.GetClaygroundQuery
import valdetor.gateway.ProfileAuthVerifyApplyMutation
import valdetor.gateway.ProfileAuthVerifyV2Mutation
import valdetor.gateway.ProfileCustomCreateAnonymousMutation
import valdetor.gateway.ProfileCustomCreatePasswordMutation
import valdetor.gateway.type.CreateProfileCustomInput
import valdetor.gateway.type.ProfileAuthActionLocalisationInput
import valdetor.gateway.type.ProfileVerifyApplyInput

/**
 * Another phone on the back-end stand-in: a family member's anonymous profile or, given an e-mail
 * and password, an account the player made there earlier, its e-mail verified.
 */
internal class OtherPhone(email: String? = null, password: String? = null) {
    /**
     * Each instance builds its own client and holds its own token, so two OtherPhones and the app
     * never share a session.
     */
    private val client = ApolloClient.Builder().serverUrl("https://console.backend.example/api/graphql").build()
    /**
     * Null during the first mutation, so profile creation goes out without an Authorization
     * header; set right after.
     */
    private var token: String? = null
    val profileId: String

    init {
        val session = if (email == null) {
            run(client.mutation(ProfileCustomCreateAnonymousMutation())).profileCustomCreateAnonymous.profileWithTokensFragment
        } else {
            // password!! throws if an email is given without a password.
            run(client.mutation(ProfileCustomCreatePasswordMutation(CreateProfileCustomInput(email = email, password = password!!))))
                .profileCustomCreatePassword.profileWithTokensFragment
        }
        token = session.tokens.tokensFragment.accessToken
        profileId = session.profile.profileFragment.id
        if (email != null) {
            run(client.mutation(ProfileAuthVerifyV2Mutation(ProfileAuthActionLocalisationInput())))
            run(client.mutation(ProfileAuthVerifyApplyMutation(ProfileVerifyApplyInput(BackendStandIn.lastEmailCode(email)!!))))
        }
    }

    fun inviteLink(): String = run(client.mutation(CreateClaygroundInviteMutation())).claygroundInvitationCreate.url

    fun accept(inviteLink: String) {
        // The invitation id is the last path segment of the link: a link ending in /inv-42 sends
        // inv-42.
        run(client.mutation(AcceptClaygroundInviteMutation(inviteLink.substringAfterLast('/'))))
    }

    /** The profile ids in this phone's clayground, empty when it is in none. */
    fun family(): List<String> =
        run(client.query(GetClaygroundQuery())).clayground?.claygroundFragment?.participants?.map { it.id } ?: emptyList()

    /**
     * Blocks on the coroutine so callers stay synchronous; dataOrThrow throws when the response
     * has errors instead of data, so any failed step fails the test.
     */
    private fun <D : Operation.Data> run(call: ApolloCall<D>): D = runBlocking {
        token?.let { call.addHttpHeader("Authorization", "Bearer $it") }
        call.execute().dataOrThrow()
    }
}
