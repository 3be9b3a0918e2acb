package com.vallelia.ropeskipping.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dalnolin.fitkit.datastore.SportsDataHelper
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.adapter.DataCharViewTimeHolder
import com.vallelia.ropeskipping.adapter.DataDayListAdapter
import com.vallelia.ropeskipping.model.bean.DataStatisticsWeekAndMonthShow
import com.vallelia.ropeskipping.ui.main.data.DataStatisticsFragment

/**
 * Binding of fragment_data_statistics: 20 the page's states, 2 the tab click handler, 5 the record listener.
 */
class FragmentDataStatisticsBinding(root: View) : ViewDataBinding(root) {
    private val tabs = listOf(R.id.tab_today, R.id.tab_week, R.id.tab_month).map { root.findViewById<ViewGroup>(it) }
    private val sections = listOf(R.id.section_today, R.id.section_week, R.id.section_month).map { root.findViewById<View>(it) }
    private val weekChart = chart(R.id.week_chart)
    private val monthChart = chart(R.id.month_chart)
    private val recordList: RecyclerView = root.findViewById(R.id.record_list)
    private var viewModel: DataStatisticsFragment.DataStatisticsStatesViewModel? = null
    private var shown = arrayOfNulls<Any>(3)

    private fun chart(id: Int): DataCharViewTimeHolder = root.findViewById<ViewGroup>(id).let {
        DataCharViewTimeHolder(ItemDataCharBinding.inflate(LayoutInflater.from(root.context), it, true))
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        20 -> {
            val vm = value as DataStatisticsFragment.DataStatisticsStatesViewModel
            viewModel = vm
            observe(vm.tab1Icon, vm.tab1Color, vm.tab2Icon, vm.tab2Color, vm.tab3Icon, vm.tab3Color, vm.todaySelected,
                vm.monthSelected, vm.dayDataLoaded, vm.dayRecords, vm.trainingData, vm.weekStats, vm.monthStats)
            executeBindings()
            true
        }
        2 -> {
            val click = value as DataStatisticsFragment.TabClickHandler
            tabs[0].setOnClickListener(click::onTodayClick)
            tabs[1].setOnClickListener(click::onThisWeekClick)
            tabs[2].setOnClickListener(click::onThisMonthClick)
            true
        }
        5 -> {
            recordList.adapter = DataDayListAdapter(value as DataDayListAdapter.OnRecordClickListener)
            true
        }
        else -> false
    }

    override fun executeBindings() {
        val vm = viewModel ?: return
        listOf(vm.tab1Icon to vm.tab1Color, vm.tab2Icon to vm.tab2Color, vm.tab3Icon to vm.tab3Color).forEachIndexed { i, (icon, color) ->
            (tabs[i].getChildAt(0) as TextView).setTextColor(color.get() ?: 0)
            (tabs[i].getChildAt(1) as ImageView).setImageDrawable(icon.get())
        }
        // each flag is true when its section is hidden
        listOf(vm.todaySelected, vm.monthSelected, vm.dayDataLoaded).forEachIndexed { i, hidden ->
            sections[i].visibility = if (hidden.get() == true) View.GONE else View.VISIBLE
        }
        vm.trainingData.get()?.let {
            totals(sections[0], "${it.totalNum}/${it.targetNum}", it.totalTime, it.trainingTimes)
        }
        showStats(1, vm.weekStats.get(), weekChart)
        showStats(2, vm.monthStats.get(), monthChart)
        val records = vm.dayRecords.get()
        val owner = lifecycleOwner
        if (records != null && records !== shown[0] && owner != null) {
            shown[0] = records
            (recordList.adapter as? DataDayListAdapter)?.submitData(owner.lifecycle, records)
        }
    }

    private fun showStats(index: Int, stats: DataStatisticsWeekAndMonthShow?, chart: DataCharViewTimeHolder) {
        if (stats == null || stats === shown[index]) return
        shown[index] = stats
        totals(sections[index], stats.totalNum.toString(), stats.totalTime, stats.trainingTimes)
        chart.bindData(stats.dayNums)
    }

    private fun totals(section: View, count: String, seconds: Int, times: Int) {
        section.findViewById<TextView>(R.id.total_count).text = count
        section.findViewById<TextView>(R.id.total_time).text = SportsDataHelper.formatTime(seconds)
        section.findViewById<TextView>(R.id.training_times).text = times.toString()
    }
}
