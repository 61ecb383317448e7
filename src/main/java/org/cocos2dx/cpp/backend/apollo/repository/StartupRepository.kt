package org.cocos2dx.cpp.backend.apollo.repository

import valdetor.gateway.StartupQueriesQuery
import valdetor.gateway.type.CountriesEnum
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.mappers.toStartupResponse
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.backend.models.StartupResponse

/**
 * Repository for app startup GraphQL queries.
 *
 * Uses the gateway client.
 */
class StartupRepository {

    /**
     * Fetches the startup queries in a single request.
     *
     * Country code determines country-specific data.
     *
     * @param countryCode Country code as string.
     * @return [Result] wrapping a [StartupResponse] with all queried data.
     */
    suspend fun fetchStartupQueries(countryCode: String): Result<StartupResponse> {
        // An unrecognised country code maps to the enum's unknown value instead of throwing.
        val callData = CountriesEnum.safeValueOf(countryCode)
        val call = BackendClient.client.query(StartupQueriesQuery(callData))
        // All startup data arrives in this one response and is converted in a single step.
        return call.wrappedNetworkCall { response ->
            response.toStartupResponse()
        }
    }
}
