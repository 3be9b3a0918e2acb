package com.vallelia.ropeskipping.ui.main.data

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.dalnolin.fitkit.binding.DataBindingConfig
import com.dalnolin.fitkit.datastore.DataStoreUtils
import com.dalnolin.fitkit.datastore.DateUtils
import com.dotools.umlibrary.UMPostUtils
import com.hfmbts.bdtsapp.R
import com.vallelia.base.BaseDataBindingFragment
import com.vallelia.base.result.VMState
import com.vallelia.ropeskipping.adapter.DataDayListAdapter
import com.vallelia.ropeskipping.event.DataRefreshEvent
import com.vallelia.ropeskipping.model.bean.DataStatisticsDayShow
import com.vallelia.ropeskipping.model.bean.DataStatisticsWeekAndMonthShow
import com.vallelia.ropeskipping.model.bean.TrainingDataShow
import com.vallelia.ropeskipping.model.entity.SkippingRecord
import com.vallelia.ropeskipping.model.request.DataStatisticsDayRequester
import com.vallelia.ropeskipping.model.request.DataStatisticsWeekAndMonthRequester
import com.vallelia.ropeskipping.ui.record_details.SkippingRecordDetailsActivity

/**
 * 数据统计
 */
class DataStatisticsFragment : BaseDataBindingFragment() {

    // Runs the pending reloads shortly after a refresh event
    fun scheduleRefresh() {
        postDelayed({
            if (dayRefreshPending) requestDayData(true)
            if (weekRefreshPending || monthRefreshPending) {
                if (viewModel.monthSelected.get() == false) switchTab(1, false)
                else if (viewModel.dayDataLoaded.get() == false) switchTab(2, false)
            }
        }, 300)
    }

    private fun onRefreshEvent(value: Int?) {
        // 2 also marks the week and month statistics as stale
        if (value == 2) weekRefreshPending = true.also { monthRefreshPending = true }
        dayRefreshPending = true
        scheduleRefresh()
    }

    // Reloads requested by a refresh event and not yet done
    private var dayRefreshPending = false
    private var weekRefreshPending = false
    private var monthRefreshPending = false

    class DataStatisticsStatesViewModel : ViewModel() {
        val tab1Icon = ObservableField<Drawable?>()
        val tab1Color = VMState(0)
        val tab2Icon = ObservableField<Drawable?>()
        val tab2Color = VMState(0)
        val tab3Icon = ObservableField<Drawable?>()
        val tab3Color = VMState(0)
        val todaySelected = VMState(false)
        val monthSelected = VMState(true)
        val dayDataLoaded = VMState(true)
        val dayRecords = ObservableField<PagingData<DataStatisticsDayShow>>()
        val trainingData = VMState(TrainingDataShow(0, 0, 0, 0, 0))
        val monthStats = VMState(DataStatisticsWeekAndMonthShow())
        val weekStats = VMState(DataStatisticsWeekAndMonthShow())
    }

    // Tab indices: 0 today, 1 this week, 2 this month
    fun switchTab(newSelectTabIndex: Int, updateTabColor: Boolean) {
        when (newSelectTabIndex) {
            0 -> {
                if (updateTabColor) {
                    viewModel.tab1Icon.set(AppCompatResources.getDrawable(hostContext, R.drawable.ic_tab_bottom_orange))
                    viewModel.tab1Color.set(ContextCompat.getColor(hostContext, com.bykv.vk.openvk.R.color.black))
                    viewModel.tab2Icon.set(null)
                    viewModel.tab2Color.set(ContextCompat.getColor(hostContext, R.color.gray_color_two))
                    viewModel.tab3Icon.set(null)
                    viewModel.tab3Color.set(ContextCompat.getColor(hostContext, R.color.gray_color_two))
                    viewModel.todaySelected.set(false)
                    viewModel.monthSelected.set(true)
                    viewModel.dayDataLoaded.set(true)
                }
            }
            1 -> {
                if (updateTabColor) {
                    viewModel.tab1Icon.set(null)
                    viewModel.tab1Color.set(ContextCompat.getColor(hostContext, R.color.gray_color_two))
                    viewModel.tab2Icon.set(AppCompatResources.getDrawable(hostContext, R.drawable.ic_tab_bottom_orange))
                    viewModel.tab2Color.set(ContextCompat.getColor(hostContext, com.bykv.vk.openvk.R.color.black))
                    viewModel.tab3Icon.set(null)
                    viewModel.tab3Color.set(ContextCompat.getColor(hostContext, R.color.gray_color_two))
                    viewModel.todaySelected.set(true)
                    viewModel.monthSelected.set(false)
                    viewModel.dayDataLoaded.set(true)
                }
                if (monthRequester.weekResult.currentValue() == null || weekRefreshPending) {
                    val systemTime = System.currentTimeMillis()
                    val dateList = DateUtils.getDateParts(systemTime)
                    val year = dateList[0]
                    val month = dateList[1]
                    val day = dateList[2]
                    monthRequester.requestWeekData(year, month, day)
                    weekRefreshPending = false
                }
            }
            2 -> {
                if (updateTabColor) {
                    viewModel.tab1Icon.set(null)
                    viewModel.tab1Color.set(ContextCompat.getColor(hostContext, R.color.gray_color_two))
                    viewModel.tab2Icon.set(null)
                    viewModel.tab2Color.set(ContextCompat.getColor(hostContext, R.color.gray_color_two))
                    viewModel.tab3Icon.set(AppCompatResources.getDrawable(hostContext, R.drawable.ic_tab_bottom_orange))
                    viewModel.tab3Color.set(ContextCompat.getColor(hostContext, com.bykv.vk.openvk.R.color.black))
                    viewModel.todaySelected.set(true)
                    viewModel.monthSelected.set(true)
                    viewModel.dayDataLoaded.set(false)
                }
                if (monthRequester.monthResult.currentValue() == null || monthRefreshPending) {
                    val systemTime = System.currentTimeMillis()
                    val dateList = DateUtils.getDateParts(systemTime)
                    val year = dateList[0]
                    val month = dateList[1]
                    monthRequester.requestMonthData(year, month)
                    monthRefreshPending = false
                }
            }
        }
    }

    inner class TabClickHandler {
        fun onTodayClick(v: View) {
            UMPostUtils.onEvent(hostContext, "today")
            switchTab(0, true)
        }

        fun onThisWeekClick(v: View) {
            UMPostUtils.onEvent(hostContext, "this_week")
            switchTab(1, true)
        }

        fun onThisMonthClick(v: View) {
            UMPostUtils.onEvent(hostContext, "this_month")
            switchTab(2, true)
        }
    }

    private lateinit var mDataRefreshEvent: DataRefreshEvent
    private lateinit var viewModel: DataStatisticsStatesViewModel
    private lateinit var monthRequester: DataStatisticsWeekAndMonthRequester
    private lateinit var dayRequester: DataStatisticsDayRequester

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(hostContext, "DataStatisticsFragment")
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(hostContext, "DataStatisticsFragment")
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // data binding variable ids of the layout
        return DataBindingConfig()
            .setLayout(R.layout.fragment_data_statistics)
            .addBindingParam(20, viewModel)
            .addBindingParam(2, TabClickHandler())
            .addBindingParam(5, recordClickListener)
    }

    override fun initView() {

    }

    private val recordClickListener =
        object : DataDayListAdapter.OnRecordClickListener {
            override fun onRecordClick(skippingRecord: SkippingRecord, view: View) {
                UMPostUtils.onEvent(hostContext, "view_training_record_details")
                startActivity(
                    SkippingRecordDetailsActivity.start(
                        hostActivity,
                        skippingRecord
                    )
                )
            }
        }

    override fun initParam() {
        mDataRefreshEvent = getAppViewModel(DataRefreshEvent::class.java)
        viewModel = getViewModel(DataStatisticsStatesViewModel::class.java)
        monthRequester = getViewModel(DataStatisticsWeekAndMonthRequester::class.java)
        dayRequester = getViewModel(DataStatisticsDayRequester::class.java)
    }

    override fun onLazyLoad() {
        mDataRefreshEvent.observeEvent(this) { value -> onRefreshEvent(value) }
        monthRequester.weekResult.observe(viewLifecycleOwner) { data -> viewModel.weekStats.set(data) }
        monthRequester.monthResult.observe(viewLifecycleOwner) { data -> viewModel.monthStats.set(data) }
        dayRequester.dayListData.observe(viewLifecycleOwner) { data -> viewModel.dayRecords.set(data) }
        dayRequester.trainingData.observe(viewLifecycleOwner) { data -> viewModel.trainingData.set(data) }

        switchTab(0, true)
        dayRequester.requestDayListData()
        requestDayData(dayRequester.trainingData.currentValue() == null)
    }

    fun requestDayData(loading: Boolean) {
        val dayTargetTime = DataStoreUtils.readValue(hostContext, "day_target_time", 0)
        val dayTargetNum = DataStoreUtils.readValue(hostContext, "day_target_num", 0)
        val systemTime = System.currentTimeMillis()
        val dateList = DateUtils.getDateParts(systemTime)
        val year = dateList[0]
        val month = dateList[1]
        val day = dateList[2]
        dayRequester.requestTrainingData(year, month, day, dayTargetNum, dayTargetTime, loading)
        dayRefreshPending = false
    }
}
