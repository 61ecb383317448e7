/*
 * Immutable record of one collection post with its reactions; isLastPostInSet is the only field
 * with a default, so callers may leave it out.
 */
package org.cocos2dx.cpp.backend.models

data class CollectionPost(
    val id: String,
    val characterId: String,
    val createDate: String,
    val imageUrl: String,
    val name: String,
    val nameColor: String,
    val authorName: String,
    val updateTime: String,
    val viewedByMe: Boolean,
    val byMe: Boolean,
    val reactions: List<CollectionPostReaction>,
    val isCustom: Boolean,
    val isLastPostInSet: Boolean = false // Default to false
)
