package org.cocos2dx.cpp.account

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import kotlinx.coroutines.runBlocking
import org.cocos2dx.cpp.backend.standin.BackendStandIn
import valdetor.gateway.ProfileAuthVerifyApplyMutation
import valdetor.gateway.ProfileAuthVerifyV2Mutation
import valdetor.gateway.ProfileCustomCreatePasswordMutation
import valdetor.gateway.type.CreateProfileCustomInput
import valdetor.gateway.type.ProfileAuthActionLocalisationInput
import valdetor.gateway.type.ProfileVerifyApplyInput

/** An account the player made earlier on another phone: signed up there with this e-mail and password, the e-mail verified. */
internal class AccountOnAnotherPhone(val email: String, val password: String) {
    private val client = ApolloClient.Builder().serverUrl("https://console.backend.example/api/graphql").build()
    val profileId: String

    init {
        val session = run(client.mutation(ProfileCustomCreatePasswordMutation(CreateProfileCustomInput(email = email, password = password))))
            .profileCustomCreatePassword.profileWithTokensFragment
        profileId = session.profile.profileFragment.id
        run(client.mutation(ProfileAuthVerifyV2Mutation(ProfileAuthActionLocalisationInput())), session.tokens.tokensFragment.accessToken)
        run(client.mutation(ProfileAuthVerifyApplyMutation(ProfileVerifyApplyInput(BackendStandIn.lastEmailCode(email)!!))))
    }

    private fun <D : Operation.Data> run(call: ApolloCall<D>, token: String? = null): D = runBlocking {
        token?.let { call.addHttpHeader("Authorization", "Bearer $it") }
        call.execute().dataOrThrow()
    }
}
