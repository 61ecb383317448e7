/*
 * Reaction tally: nested Data describes the reaction, count totals it, and byMe marks the user's
 * own.
 */
package org.cocos2dx.cpp.backend.models

data class CollectionPostReaction(
    val data: Data,
    val count: Int,
    val byMe: Boolean
) {
    data class Data(
        val id: String,
        val imageUrl: String,
        val name: String,
        val nameColor: String
    )
}
