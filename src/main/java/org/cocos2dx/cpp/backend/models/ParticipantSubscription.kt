/*
 * Holds one subscription record for a participant: an id, an expiry date kept as an unparsed
 * string, a status and a plan type. Both nested enums override toString to return each constant's
 * own name, so their text matches name(). isActive works out its answer from status alone and
 * never reads expireDate, so a record past its date still counts as active if its status allows
 * it.
 */
package org.cocos2dx.cpp.backend.models

data class ParticipantSubscription(
    val id: String,
    val expireDate: String,
    val status: Status,
    val type: Type
) {
    enum class Status{
        Active,
        Cancelled,
        Expired,
        GracePeriod,
        OnHold,
        Paused,
        Replaced,
        Unknown;

        override fun toString(): String {
            return when(this) {
                Active -> {
                    "Active"
                }
                Cancelled -> {
                    "Cancelled"
                }
                Expired -> {
                    "Expired"
                }
                GracePeriod -> {
                    "GracePeriod"
                }
                OnHold -> {
                    "OnHold"
                }
                Paused -> {
                    "Paused"
                }
                Replaced -> {
                    "Replaced"
                }
                Unknown -> {
                    "Unknown"
                }
            }
        }
    }

    enum class Type {
        Monthly,
        Annual,
        FreeAccessByCode,
        Unknown;

        override fun toString(): String {
            return when(this) {
                Monthly -> {
                    "Monthly"
                }
                Annual -> {
                    "Annual"
                }
                FreeAccessByCode -> {
                    "FreeAccessByCode"
                }
                Unknown -> {
                    "Unknown"
                }
            }
        }
    }

    /**
     * Returns true for Active, GracePeriod and Cancelled. For example, a Cancelled status gives
     * true, while Expired, OnHold, Paused, Replaced and Unknown give false.
     */
    fun isActive(): Boolean = status == Status.Active || status == Status.GracePeriod || status == Status.Cancelled
}
