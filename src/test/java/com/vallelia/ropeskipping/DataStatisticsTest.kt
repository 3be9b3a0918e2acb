package com.vallelia.ropeskipping

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnolin.fitkit.database.SkippingDb
import com.dalnolin.fitkit.datastore.DateUtils
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.event.DataRefreshEvent
import com.vallelia.ropeskipping.model.entity.SkippingRecord
import com.vallelia.ropeskipping.ui.main.MainActivity
import com.vallelia.ropeskipping.ui.record_details.SkippingRecordDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DataStatisticsTest {
    private val now = System.currentTimeMillis()
    private val today = DateUtils.getDateParts(now)

    private fun record(count: Int, seconds: Int, at: Long) =
        SkippingRecord(UUID.randomUUID(), 1, seconds, count, 100, at).also { SkippingDb.dao().insert(it) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 500) {
            idle()
            if (check()) return
            Thread.sleep(10)
        }
    }

    private fun MainActivity.section(id: Int) = findViewById<View>(id)

    private fun View.totals() = listOf(R.id.total_count, R.id.total_time, R.id.training_times)
        .map { findViewById<TextView>(it).text.toString() }

    private fun View.chart() = (findViewById<ViewGroup>(if (id == R.id.section_week) R.id.week_chart else R.id.month_chart)
        .getChildAt(0) as AAChartView).model!!

    private fun startOnStatistics(): MainActivity {
        record(30, 60, now)
        record(20, 30, now - 1000)
        record(99, 99, now - 40L * 24 * 3600 * 1000)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.today).performClick()
        waitFor { activity.section(R.id.section_today).totals()[0] == "50/0" }
        return activity
    }

    @Test
    fun eachTabShowsItsTotalsAndChart() {
        val activity = startOnStatistics()
        assertEquals(listOf("50/0", "01:30", "2"), activity.section(R.id.section_today).totals())
        assertEquals(View.GONE, activity.section(R.id.section_week).visibility)

        activity.findViewById<View>(R.id.tab_week).performClick()
        val week = activity.section(R.id.section_week)
        waitFor { week.totals()[0] == "50" }
        assertEquals(View.VISIBLE, week.visibility)
        assertEquals(View.GONE, activity.section(R.id.section_today).visibility)
        assertEquals(listOf("50", "01:30", "2"), week.totals())
        val weekDates = DateUtils.getWeekDates(today[0], today[1], today[2]).map { DateUtils.formatDate(it!!.time) }
        assertEquals(AAChartType.Areaspline, week.chart().chartType)
        assertEquals(weekDates, week.chart().categories.toList())
        assertEquals(50, week.chart().series[0].data[weekDates.indexOf(DateUtils.formatDate(now))])

        activity.findViewById<View>(R.id.calendar).performClick()
        val month = activity.section(R.id.section_month)
        waitFor { month.totals()[0] == "50" }
        assertEquals(View.VISIBLE, month.visibility)
        assertEquals(AAChartType.Column, month.chart().chartType)
        assertEquals("1", month.chart().categories[0])
        assertEquals(50, month.chart().series[0].data[today[2] - 1])
    }

    @Test
    fun theListShowsTheRecordsNewestFirstAndOpensTheDetails() {
        val activity = startOnStatistics()
        val list = activity.findViewById<RecyclerView>(R.id.record_list)
        waitFor { list.childCount == 3 }
        assertEquals("30个", list.getChildAt(0).findViewById<TextView>(R.id.record_count).text.toString())
        assertEquals("99个", list.getChildAt(2).findViewById<TextView>(R.id.record_count).text.toString())
        list.getChildAt(0).performClick()
        val details = Robolectric.buildActivity(SkippingRecordDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { details.findViewById<TextView>(R.id.detail_count).text.isNotEmpty() }
        assertEquals("30个", details.findViewById<TextView>(R.id.detail_count).text.toString())
        assertEquals("01:00", details.findViewById<TextView>(R.id.detail_duration).text.toString())
    }

    @Test
    fun aRecordInsertedWhileTheListIsShownAppearsFirst() {
        val list = startOnStatistics().findViewById<RecyclerView>(R.id.record_list)
        waitFor { list.childCount == 3 }
        record(7, 10, now + 1000)
        waitFor { list.childCount == 4 }
        assertEquals(4, list.childCount)
        assertEquals("7个", list.getChildAt(0).findViewById<TextView>(R.id.record_count).text.toString())
    }

    @Test
    fun refreshEventTwoReloadsTheDayAndTheShownPeriodAndMarksTheOther() {
        val activity = startOnStatistics()
        activity.findViewById<View>(R.id.tab_week).performClick()
        activity.findViewById<View>(R.id.tab_month).performClick()
        val week = activity.section(R.id.section_week)
        val month = activity.section(R.id.section_month)
        waitFor { week.totals()[0] == "50" && month.totals()[0] == "50" }
        record(5, 10, now)
        activity.getAppViewModel(DataRefreshEvent::class.java).input(2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { month.totals()[0] == "55" }
        assertEquals("55/0", activity.section(R.id.section_today).totals()[0])
        assertEquals("55", month.totals()[0])
        assertEquals("50", week.totals()[0])
        activity.findViewById<View>(R.id.tab_week).performClick()
        waitFor { week.totals()[0] == "55" }
        assertEquals("55", week.totals()[0])
        // the week tab shown: its statistics reload too
        record(5, 10, now)
        activity.getAppViewModel(DataRefreshEvent::class.java).input(2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { week.totals()[0] == "60" }
        assertEquals("60", week.totals()[0])
    }
}
