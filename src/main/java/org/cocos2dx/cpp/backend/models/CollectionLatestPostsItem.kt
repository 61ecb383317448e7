/*
 * Pairs a collection's latest post with its post count and unread state.
 */
package org.cocos2dx.cpp.backend.models

data class CollectionLatestPostsItem(
    val latestPost: CollectionPost,
    val postCount: Int,
    val isUnread: Boolean
)
