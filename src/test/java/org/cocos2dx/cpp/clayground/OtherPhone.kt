package org.cocos2dx.cpp.clayground

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import kotlinx.coroutines.runBlocking
import valdetor.gateway.AcceptClaygroundInviteMutation
import valdetor.gateway.CreateClaygroundInviteMutation
import valdetor.gateway.GetClaygroundQuery
import valdetor.gateway.ProfileCustomCreateAnonymousMutation

/** Another family member's phone: its own anonymous profile on the back-end stand-in. */
internal class OtherPhone {
    private val client = ApolloClient.Builder().serverUrl("https://console.backend.example/api/graphql").build()
    private var token: String? = null
    val profileId: String

    init {
        val session = run(client.mutation(ProfileCustomCreateAnonymousMutation()))
            .profileCustomCreateAnonymous.profileWithTokensFragment
        token = session.tokens.tokensFragment.accessToken
        profileId = session.profile.profileFragment.id
    }

    fun inviteLink(): String = run(client.mutation(CreateClaygroundInviteMutation())).claygroundInvitationCreate.url

    fun accept(inviteLink: String) {
        run(client.mutation(AcceptClaygroundInviteMutation(inviteLink.substringAfterLast('/'))))
    }

    /** The profile ids in this phone's clayground, empty when it is in none. */
    fun family(): List<String> =
        run(client.query(GetClaygroundQuery())).clayground?.claygroundFragment?.participants?.map { it.id } ?: emptyList()

    private fun <D : Operation.Data> run(call: ApolloCall<D>): D = runBlocking {
        token?.let { call.addHttpHeader("Authorization", "Bearer $it") }
        call.execute().dataOrThrow()
    }
}
