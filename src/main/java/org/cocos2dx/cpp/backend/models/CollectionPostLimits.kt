/*
 * Holds the custom-post caps and the current user's custom post count.
 */
package org.cocos2dx.cpp.backend.models

data class CollectionPostLimits(
    val maxCustomPosts: Int,
    val maxPostsPerCharacter: Int,
    val myCustomPosts: Int
)
