/*
 * Calendar helper that compares two epoch-millisecond timestamps by calendar day in the device's
 * default time zone.
 */
package app.util

import java.util.Calendar

object DateUtils {
    /**
     * 判断是否是同一天
     */
    fun isSameDay(day1: Long, day2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()

        calendar1.timeInMillis = day1
        calendar2.timeInMillis = day2

        // Year and month are checked as well, so the same day of month in different months or
        // years returns false.
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] &&
                calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]
    }
}
