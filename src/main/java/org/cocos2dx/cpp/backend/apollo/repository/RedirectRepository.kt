package org.cocos2dx.cpp.backend.apollo.repository

import com.apollographql.apollo.api.Optional
import valdetor.redirect.PendingCodeScanConsumeMutation
import valdetor.redirect.UrlRequestsAddMutation
import valdetor.redirect.type.ValdeTorAppPlatform
import valdetor.redirect.type.PendingCodeScanConsumeInput
import valdetor.redirect.type.UrlRequestAddInput
import valdetor.redirect.type.UrlRequestAddItemInput
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.backend.models.PendingCodeScanItem

/**
 * Repository for redirect-related GraphQL operations.
 *
 * Uses the redirect client.
 * Covers URL request logging and pending code scan consumption.
 */
class RedirectRepository {

    /**
     * Logs a URL request to the redirect service.
     *
     * @param url The URL being handled.
     * @return [Result] wrapping a Boolean indicating success, or the error.
     */
    suspend fun logRedirect(url: String): Result<Boolean> {
        // Sends a one-item batch for this single request, listed as successful, with no
        // createDate.
        val callData = UrlRequestAddInput(
            os = ValdeTorAppPlatform.android,
            successful = Optional.present(
                listOf(
                    UrlRequestAddItemInput(
                        url = url,
                    ),
                )
            ),
        )

        val call = BackendClient.redirectClient.mutation(
            UrlRequestsAddMutation(input = callData)
        )
        // The Boolean is the server's own success flag for the add, not whether the request
        // reached the server.
        return call.wrappedNetworkCall { it.urlRequestsAdd.success }
    }

    /**
     * Consumes pending code scans from the backend.
     *
     * @param token Optional token; omitted from the request when `null`.
     * @return [Result] wrapping a list of [PendingCodeScanItem] with code and colorbox flag.
     */
    suspend fun consumePendingCodeScans(token: String? = null): Result<List<PendingCodeScanItem>> {
        // presentIfNotNull leaves token out of the request entirely when token is null, rather
        // than sending an explicit null.
        val callData = PendingCodeScanConsumeInput(
            platform = ValdeTorAppPlatform.android,
            token = Optional.presentIfNotNull(token),
        )

        val call = BackendClient.redirectClient.mutation(
            PendingCodeScanConsumeMutation(input = callData)
        )
        // isColorbox is a case-sensitive substring test on urlPath, so "Colorbox" does not
        // count. An empty server list maps to an empty list.
        return call.wrappedNetworkCall { response ->
            response.pendingCodeScanConsume.map { result ->
                PendingCodeScanItem(
                    code = result.codeParam,
                    isColorbox = result.urlPath.contains(
                        other = "colorbox", ignoreCase = false,
                    ),
                )
            }
        }
    }

}
