/*
 * Fetches every page of the backend elements query, keeps clayset and character elements as pairs
 * of element name and backend id, and stores the merged list in shared preferences.
 * getSetsAppIdToBackendId pages and folds the per-page results into one Result.
 * cacheSetAppIdToBackendId calls it and hands the list to saveSetAppIdToBackendId only on success.
 */
package org.cocos2dx.cpp.backend.apollo.repository

import android.util.Log
import com.apollographql.apollo.api.Optional
import valdetor.gateway.ElementsQuery
import org.cocos2dx.cpp.Linker
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.utils.SharedPreferencesHelper

class SetRepository {
    companion object {
        private const val TAG = "SetRepository"
    }

    /**
     * Starts with a null cursor, which presentIfNotNull sends as absent, so the first page is
     * requested. Each following query uses the end cursor the previous page reported.
     */
    suspend fun getSetsAppIdToBackendId(): Result<List<Pair<String,String>>> {
        val results = mutableListOf<Result<List<Pair<String, String>>>>()

        val pageSize = 100
        var hasNextPage = true
        var endCursor: String? = null
        while(hasNextPage) {
            val call = BackendClient.client.query(
                ElementsQuery(
                    Optional.presentIfNotNull(pageSize),
                    Optional.presentIfNotNull(endCursor)
                )
            )
            val result = wrappedNetworkCall(call) {
                // These are only updated inside the success lambda, so after an error they keep
                // their old values and the loop is stopped below instead.
                hasNextPage = it.elements.pageInfo.hasNextPage
                endCursor = it.elements.pageInfo.endCursor
                // A clayset match takes precedence over a character match. Nodes that are null,
                // match neither, or have a null clayset or character are dropped.
                it.elements.nodes.mapNotNull { node ->
                    node?.onElementClayset?.let { element ->
                        element.clayset?.let { clayset -> Pair(element.name, clayset.id) }
                    } ?: node?.onElementCharacter?.let { element ->
                        element.character?.let { character -> Pair(element.name, character.id) }
                    }
                }
            }
            results.add(result)
            if (result is Result.Error) {
                // If any of the calls fail, we return the error.
                // and move on with the app.
                hasNextPage = false
            }
        }

        // The list is never empty because the loop body runs at least once. Successes concatenate,
        // for example 3 pairs plus 2 pairs gives Success with 5. The first Error met is kept, so
        // any failed page turns the whole result into that error.
        return results.reduce { acc, result ->
            when {
                acc is Result.Success && result is Result.Success -> {
                    Result.Success(acc.value + result.value)
                }
                acc is Result.Error -> acc
                else -> result
            }
        }
    }

    suspend fun saveSetAppIdToBackendId(setAppIdToBackendId: List<Pair<String, String>>) {
        SharedPreferencesHelper.setAppToBackendSetIds(
            Linker.applicationContext,
            setAppIdToBackendId)
    }

    /**
     * On failure only a log line is written and nothing is saved.
     */
    suspend fun cacheSetAppIdToBackendId() {
        when (val result = getSetsAppIdToBackendId()) {
            is Result.Success -> {
                saveSetAppIdToBackendId(result.value)
            }
            is Result.Error -> {
                Log.e(TAG, "Failed to cache set app id to backend id")
            }
        }
    }
}
