package com.vallelia.ropeskipping.model.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolin.fitkit.database.SkippingDb
import com.dalnolin.fitkit.datastore.DateUtils
import com.vallelia.base.result.ResultLiveData
import com.vallelia.ropeskipping.model.bean.DataStatisticsWeekAndMonthShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 本周与本月统计请求
 */
class DataStatisticsWeekAndMonthRequester : ViewModel() {
    val weekResult = ResultLiveData<DataStatisticsWeekAndMonthShow>()
    val monthResult = ResultLiveData<DataStatisticsWeekAndMonthShow>()

    /** The week (Monday to Sunday) of that day. */
    fun requestWeekData(year: Int, month: Int, day: Int) {
        val monday = DateUtils.getDateParts(DateUtils.getWeekDates(year, month, day)[0]!!.time)
        load(weekResult, monday[0], monday[1], monday[2], 7)
    }

    fun requestMonthData(year: Int, month: Int) {
        val days = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        load(monthResult, year, month, 1, days)
    }

    private fun load(result: ResultLiveData<DataStatisticsWeekAndMonthShow>, year: Int, month: Int, day: Int, days: Int) {
        viewModelScope.launch {
            result.value = withContext(Dispatchers.IO) {
                // one query for the whole period, then each record's count goes to the day it started on
                val starts = (0..days).map { DateUtils.dayStart(year, month, day + it) }
                val records = SkippingDb.dao().getRecords(starts.first(), starts.last())
                val perDay = IntArray(days)
                records.forEach { record -> perDay[starts.indexOfLast { it <= record.startTime }] += record.count }
                DataStatisticsWeekAndMonthShow(
                    records.sumOf { it.count }, records.sumOf { it.duration }, records.size,
                    perDay.map { it as Any }.toTypedArray()
                )
            }
        }
    }
}
