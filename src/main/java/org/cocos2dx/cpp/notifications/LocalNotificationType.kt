/*
 * Reminder kinds keyed by numeric codes; getTypeByCode maps a code back, and returns null for
 * others such as 0.
 */
package org.cocos2dx.cpp.notifications

/**
 * code is not stored as a property, so getTypeByCode repeats the numbers; keep both in sync.
 */
enum class LocalNotificationType(code: Int) {
    /* Codes double as work tags of scheduled notifications */

    Inactivity1Day(1),
    Inactivity3Days(2),
    Inactivity7DaysWithRepeat(3),
    WeekendReminder(4),
    GetSubscription(10),
    GetSubscription2(11);

    companion object {
        fun getTypeByCode(code: Int): LocalNotificationType? {
            return when (code) {
                1 -> Inactivity1Day
                2 -> Inactivity3Days
                3 -> Inactivity7DaysWithRepeat
                4 -> WeekendReminder
                10 -> GetSubscription
                11 -> GetSubscription2
                else -> null
            }
        }
    }
}
