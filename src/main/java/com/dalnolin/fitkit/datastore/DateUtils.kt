package com.dalnolin.fitkit.datastore

import java.util.Calendar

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
}
