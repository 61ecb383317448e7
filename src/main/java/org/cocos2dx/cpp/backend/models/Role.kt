/*
 * Two roles, Owner and Participant, whose toString returns each constant's own name.
 */
package org.cocos2dx.cpp.backend.models

enum class Role {
    Owner,
    Participant;

    override fun toString(): String {
        return when(this) {
            Owner -> "Owner"
            Participant -> "Participant"
        }
    }
}
