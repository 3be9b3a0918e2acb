package com.dalnolin.fitkit.datastore

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Calendar helpers in the device's time zone; months are 1 to 12.
 */
object DateUtils {
    /** [year, month, day] of the moment. */
    fun getDateParts(millis: Long): IntArray {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        return intArrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    /** The start of that day, in milliseconds. */
    fun dayStart(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis

    /** The seven dates, Monday to Sunday, of the week of that day. */
    fun getWeekDates(year: Int, month: Int, day: Int): Array<Date?> {
        val calendar = Calendar.getInstance().apply { clear(); set(year, month - 1, day) }
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        return Array(7) { calendar.time.also { calendar.add(Calendar.DAY_OF_MONTH, 1) } }
    }

    /** Month and day, "12-07". */
    fun formatDate(millis: Long): String = SimpleDateFormat("MM-dd", Locale.US).format(Date(millis))
}
