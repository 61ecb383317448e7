/*
 * Wraps the backend's GraphQL operations for character collection posts. It covers the latest
 * posts, the caller's own posts and one character family's posts. It also creates standard and
 * custom posts, records views, likes and deletions, and reads posting limits. Each method runs its
 * operation through the shared BackendClient.client and then wrappedNetworkCall, whose lambda maps
 * the response data into app models and whose outcome is a Result. Only getLatestPosts issues
 * several requests, paging until the reported total is reached; the class keeps no state between
 * calls.
 */
package org.cocos2dx.cpp.backend.apollo.repository

import com.apollographql.apollo.api.Optional
import valdetor.gateway.AddPostViewsMutation
import valdetor.gateway.CharCustomPostAddMutation
import valdetor.gateway.CharPostAddMutation
import valdetor.gateway.CharPostLikeAddMutation
import valdetor.gateway.CharPostLikeRemoveMutation
import valdetor.gateway.CharPostRemoveMutation
import valdetor.gateway.CharPostsCustomLimitsQuery
import valdetor.gateway.CharPostsFromFamilyQuery
import valdetor.gateway.CharPostsLatestQuery
import valdetor.gateway.CharPostsMineLatestByCharQuery
import valdetor.gateway.type.AddCharCustomPostInput
import valdetor.gateway.type.AddCharPostInput
import org.cocos2dx.cpp.backend.Result
import org.cocos2dx.cpp.backend.apollo.BackendClient
import org.cocos2dx.cpp.backend.apollo.wrappedNetworkCall
import org.cocos2dx.cpp.backend.apollo.mappers.toCollectionLatestPostsItem
import org.cocos2dx.cpp.backend.apollo.mappers.toCollectionPost
import org.cocos2dx.cpp.backend.models.CollectionLatestPostsItem
import org.cocos2dx.cpp.backend.models.CollectionPost
import org.cocos2dx.cpp.backend.models.CollectionPostLimits

class CollectionRepository {

    /**
     * Requests up to 300 items at a time, each page after the items received so far, and stops
     * once the items received reach the reported total.
     */
    suspend fun getLatestPosts(): Result<List<CollectionLatestPostsItem>> {
        val list = mutableListOf<CollectionLatestPostsItem>()
        var total = 0
        // Counts raw items returned by the server, not mapped ones, so it doubles as the skip
        // offset for the next page.
        var count = 0
        // Keep querying until the number of received items reaches the reported total
        do {
            // With a total of 650 the pages use skip 0, 300 and 600, leaving count at 300, 600 and
            // then 650, which ends the loop.
            val result = BackendClient.client.query(
                CharPostsLatestQuery(
                    skip = Optional.present(count),
                    take = Optional.present(300)
                )
            ).wrappedNetworkCall {
                // Adding the unfiltered size keeps the offset aligned with the server even when
                // mapNotNull below drops entries.
                count += it.charPostsLatest.items.size
                total = it.charPostsLatest.totalCount
                it.charPostsLatest.items.mapNotNull { it.toCollectionLatestPostsItem() }
            }
            // A failure on any page discards the pages already collected and returns that failed
            // result as is.
            if (result !is Result.Success) {
                return result
            }
            list.addAll(result.value)
        } while (count < total)
        return Result.Success(list)
    }

    suspend fun createPost(
        name: String,
        imageUrl: String,
        characterId: String,
        nameColor: String
    ) = BackendClient.client.mutation(
        CharPostAddMutation(
            AddCharPostInput(
                characterId = Optional.present(characterId),
                imageUrl = imageUrl,
                name = name,
                nameColor = nameColor,
            )
        )
    ).wrappedNetworkCall {
        // isLastPostInSet is passed on to the model.
        it.charPostAdd.charPost.collectionPostFragment.toCollectionPost(
            isLastPostInSet = it.charPostAdd.isLastPostInSet
        )
    }

    /**
     * A null characterId leaves characterCustomId absent rather than sending null, and unlike
     * createPost no isLastPostInSet reaches the model.
     */
    suspend fun createCustomPost(
        name: String,
        imageUrl: String,
        characterId: String?,
        nameColor: String
    ) = BackendClient.client.mutation(
        CharCustomPostAddMutation(
            AddCharCustomPostInput(
                characterCustomId = Optional.presentIfNotNull(characterId),
                imageUrl = imageUrl,
                name = name,
                nameColor = nameColor,
            )
        )
    ).wrappedNetworkCall {
        it.charCustomPostAdd.charCustomPostFragment.toCollectionPost()
    }

    suspend fun getMyLatestPosts() = BackendClient.client.query(
        CharPostsMineLatestByCharQuery()
    ).wrappedNetworkCall {
        // Entries the mapper turns into null are dropped, so the list can be shorter than the
        // server's response.
        it.charPostsMineLatestByChar.mapNotNull {
            it.collectionPostFragment.toCollectionPost()
        }
    }

    /**
     * Only one id is sent: characterId when isCustom is true, otherwise elementName; the other is left
     * absent.
     */
    suspend fun getPostsByCharacterId(characterId: String, isCustom: Boolean) =
        BackendClient.client.query(
            CharPostsFromFamilyQuery(
                characterId = Optional.presentIfNotNull(characterId.takeIf { isCustom }),
                elementName = Optional.presentIfNotNull(characterId.takeIf { !isCustom })
            )
        ).wrappedNetworkCall {
            // Same dropping of entries the mapper turns into null as in getMyLatestPosts.
            it.charPostsFromFamily.mapNotNull {
                it.collectionPostFragment.toCollectionPost()
            }
        }

    /**
     * The lambda ignores the response data, so callers learn only whether the call succeeded.
     */
    suspend fun addPostViews(postIds: List<String>) = BackendClient.client.mutation(
        AddPostViewsMutation(
            ids = postIds
        )
    ).wrappedNetworkCall { Unit }

    suspend fun deletePost(postId: String) = BackendClient.client.mutation(
        CharPostRemoveMutation(
            charPostRemoveId = postId
        )
    ).wrappedNetworkCall { Unit }

    suspend fun addPostLike(postId: String) = BackendClient.client.mutation(
        CharPostLikeAddMutation(
            id = postId
        )
    ).wrappedNetworkCall { Unit }

    suspend fun removePostLike(postId: String) = BackendClient.client.mutation(
        CharPostLikeRemoveMutation(
            id = postId
        )
    ).wrappedNetworkCall { Unit }

    /**
     * The three limits are copied straight from the response without checks or defaults.
     */
    suspend fun getCollectionPostLimits() = BackendClient.client.query(
        CharPostsCustomLimitsQuery()
    ).wrappedNetworkCall {
        // The server's singular maxPostPerCharacterPerProfile maps to
        // maxPostsPerCharacter.
        CollectionPostLimits(
            maxCustomPosts = it.charPostsCustomLimits.maxPostsPerProfile,
            maxPostsPerCharacter = it.charPostsCustomLimits.maxPostPerCharacterPerProfile,
            myCustomPosts = it.charPostsCustomLimits.myCurrentPosts
        )
    }
}
