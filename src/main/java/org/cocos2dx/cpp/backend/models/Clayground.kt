/*
 * Immutable clayground record with non-null participant and unlocked-item lists.
 */
package org.cocos2dx.cpp.backend.models

data class Clayground(
    val id: String,
    val createDate: String,
    val participants: List<ClaygroundParticipant>,
    val unlockedItems: List<UnlockedItem>
)
