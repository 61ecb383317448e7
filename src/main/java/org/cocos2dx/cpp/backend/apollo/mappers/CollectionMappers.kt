/*
 * Maps collection post fragments into CollectionPost models and latest-post summaries. A
 * CollectionPostFragment may carry a character post or a custom character post. Both map to the
 * same model and differ only in the source of characterId and in isCustom. byMe compares the
 * author's profile id with the current user from the shared auth handle, and each post gets one
 * Like reaction built from its like count.
 */
package org.cocos2dx.cpp.backend.apollo.mappers

import valdetor.gateway.CharPostsLatestQuery
import valdetor.gateway.fragment.CharCustomPostFragment
import valdetor.gateway.fragment.CharPostFragment
import valdetor.gateway.fragment.CollectionPostFragment

import org.cocos2dx.cpp.ServicesProvider
import org.cocos2dx.cpp.backend.ValdeTorAuth
import org.cocos2dx.cpp.backend.models.CollectionLatestPostsItem
import org.cocos2dx.cpp.backend.models.CollectionPost
import org.cocos2dx.cpp.backend.models.CollectionPostReaction

/**
 * Shared auth handle that both post mappers query on every call to decide byMe.
 */
val auth: ValdeTorAuth = ServicesProvider.auth

/**
 * Tries the character post first, then the custom post, and returns null when neither is present.
 */
fun CollectionPostFragment.toCollectionPost(isLastPostInSet: Boolean = false): CollectionPost? {
    val post = onCharPost?.charPostFragment?.toCollectionPost()
        ?: onCharCustomPost?.charCustomPostFragment?.toCollectionPost()

    // isLastPostInSet is applied through copy after mapping, so it overrides whatever the inner
    // mappers set.
    return post?.copy(isLastPostInSet = isLastPostInSet)
}

/**
 * characterId is the elementName, falling back to characterId when elementName is null.
 */
fun CharPostFragment.toCollectionPost() = CollectionPost(
    id = id,
    characterId = elementName ?: characterId,
    createDate = createDate.toString(),
    imageUrl = imageUrl,
    name = name,
    nameColor = nameColor,
    authorName = profile.name,
    updateTime = updateDate.toString(),
    viewedByMe = viewedByMe,
    byMe = profile.id == auth.getCurrentUser()?.id,
    reactions = toLikeReaction(),
    isCustom = false
)

/**
 * Custom posts take characterId from characterCustomId and are flagged isCustom.
 */
fun CharCustomPostFragment.toCollectionPost() = CollectionPost(
    id = id,
    characterId = characterCustomId,
    createDate = createDate.toString(),
    imageUrl = imageUrl,
    name = name,
    nameColor = nameColor,
    authorName = profile.name,
    updateTime = updateDate.toString(),
    viewedByMe = viewedByMe,
    byMe = profile.id == auth.getCurrentUser()?.id,
    reactions = toLikeReaction(),
    isCustom = true
)

/**
 * Returns a one-element list, since likes are the only reaction modelled. count comes from
 * likesCount and byMe from isLiked.
 */
private fun CharPostFragment.toLikeReaction(): List<CollectionPostReaction> {
    return listOf(CollectionPostReaction(
        data = likeReactionData(),
        count = likesCount,
        byMe = isLiked
    ))
}

private fun CharCustomPostFragment.toLikeReaction(): List<CollectionPostReaction> {
    return listOf(CollectionPostReaction(
        data = likeReactionData(),
        count = likesCount,
        byMe = isLiked
    ))
}

/**
 * Fixed data shared by every like reaction, with an empty id and nameColor.
 */
private fun likeReactionData() = CollectionPostReaction.Data(
    imageUrl = "like",
    nameColor = "",
    name = "Like",
    id = ""
)

/**
 * The elvis return makes the whole item null when the latest post has neither variant. isUnread is
 * true for any unreadCount above zero.
 */
fun CharPostsLatestQuery.Item.toCollectionLatestPostsItem(): CollectionLatestPostsItem? {
    return CollectionLatestPostsItem(
        latestPost = latestPost.collectionPostFragment.toCollectionPost() ?: return null,
        postCount = postCount,
        isUnread = unreadCount > 0
    )
}
