/*
 * Defines notification kinds, each tied to an integer code.
 */
package org.cocos2dx.cpp.notifications

enum class NotificationType(code: Int) {
    Inactivity1Day(1),
    Inactivity3Days(2),
    Inactivity7DaysWithRepeat(3),
    WeekendReminder(4),
    PolandPromo(5),
    BFPromo(6);

    companion object {
        /**
         * Maps a stored code back to its kind, for example 3 gives Inactivity7DaysWithRepeat;
         * codes outside 1 to 6 give null.
         */
        fun getTypeByCode(code: Int) = when (code) {
            1 -> Inactivity1Day
            2 -> Inactivity3Days
            3 -> Inactivity7DaysWithRepeat
            4 -> WeekendReminder
            5 -> PolandPromo
            6 -> BFPromo
            else -> null
        }
    }
}
