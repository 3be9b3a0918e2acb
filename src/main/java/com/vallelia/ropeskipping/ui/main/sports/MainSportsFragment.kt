package com.vallelia.ropeskipping.ui.main.sports

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.dalnolin.fitkit.binding.DataBindingConfig
import com.dalnolin.fitkit.datastore.ClickHelper
import com.dalnolin.fitkit.datastore.DataStoreUtils
import com.dalnolin.fitkit.datastore.DateUtils
import com.dalnolin.fitkit.datastore.SportsDataHelper
import com.dalnolin.fitkit.dialog.TipDialogManager
import com.dalnolin.fitkit.widget.TipDialog
import com.dotools.umlibrary.UMPostUtils
import com.hfmbts.bdtsapp.R
import com.vallelia.base.BaseDataBindingFragment
import com.vallelia.base.result.VMState
import com.vallelia.ropeskipping.event.DataRefreshEvent
import com.vallelia.ropeskipping.event.PageChangeEvent
import com.vallelia.ropeskipping.model.bean.SkippingTypeEnum.COUNT
import com.vallelia.ropeskipping.model.bean.SkippingTypeEnum.FREE
import com.vallelia.ropeskipping.model.bean.SkippingTypeEnum.TIME
import com.vallelia.ropeskipping.model.request.MainSportsRequester
import com.vallelia.ropeskipping.ui.skipping.SkippingActivity
import com.tools.permissions.library.DOPermissions
import java.util.HashMap

class MainSportsFragment : BaseDataBindingFragment(), DOPermissions.DOPermissionsCallbacks {

    private var tabIcon: Drawable? = null
    private lateinit var dataRefreshEvent: DataRefreshEvent
    private lateinit var pageChangeEvent: PageChangeEvent
    private lateinit var viewModel: SportsFragmentStatesViewModel
    private lateinit var requester: MainSportsRequester

    private val cameraPermission = arrayOf(
        "android.permission.CAMERA",
        "android.permission.RECORD_AUDIO"
    )
    private var totalsChanged = false
    private var targetChanged = false

    class SportsFragmentStatesViewModel : ViewModel() {
        val skippingMode = VMState(30)
        val displayValue = VMState("30")
        val timeModeIcon = ObservableField<Drawable>()
        val countModeIcon = ObservableField<Drawable>()
        val freeModeIcon = ObservableField<Drawable>()
        val totalNumText = VMState("")
        val dayTargetText = VMState("")
        val sportsDayText = VMState("0")

        val decreaseEnabled = ObservableField(false)
        val increaseEnabled = ObservableField(false)
        var countTargets: List<Int>? = null
        var timeTargets: List<Int>? = null
        val countValue = VMState(30)
        val timeValue = VMState(60)
        var timeIndex = 1
        var countIndex = 1

    }

    override fun initView() {}

    override fun onLazyLoad() {
        dataRefreshEvent.observeEvent(this) {
            if (it == 2) {
                totalsChanged = true
            } else {
                targetChanged = true
            }
            applyPendingUpdates()
        }
        initViewState()
    }

    override fun initParam() {
        dataRefreshEvent = getAppViewModel(DataRefreshEvent::class.java)
        pageChangeEvent = getAppViewModel(PageChangeEvent::class.java)
        viewModel = getViewModel(SportsFragmentStatesViewModel::class.java)
        requester = getViewModel(MainSportsRequester::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig()
            .setLayout(R.layout.fragment_sports)
            .addBindingParam(20, viewModel)
            .addBindingParam(2, ClickHandler())

    inner class ClickHandler {
        fun onStartClick(v: View) {
            ClickHelper.applyClickEffect(v, v)
            if (DOPermissions.getInstance().hasPermissions(appContext, *cameraPermission)) {
                startTraining()
            } else {
                askCameraPermission()
            }
        }

        fun onDecreaseClick(v: View) {
            ClickHelper.applyClickEffect(v, v)
            decreaseTarget()
        }

        fun onIncreaseClick(v: View) {
            ClickHelper.applyClickEffect(v, v)
            increaseTarget()
        }

        fun onTimeModeClick(v: View) {
            updateSkippingMode(TIME.ordinal)
        }

        fun onCountModeClick(v: View) {
            updateSkippingMode(COUNT.ordinal)
        }

        fun onFreeModeClick(v: View) {
            updateSkippingMode(FREE.ordinal)
        }

        fun onCalendarClick(v: View) {
            UMPostUtils.onEvent(appContext, "home_sports_calendar")
            pageChangeEvent.sendEvent(3)
        }

        fun onTodayClick(v: View) {
            UMPostUtils.onEvent(appContext, "today_jumping_rope")
            pageChangeEvent.sendEvent(2)
        }
    }

    private fun startTraining() {
        val mode = viewModel.skippingMode.get()
        DataStoreUtils.saveValue(appContext, "skipping_mode", mode)
        val map = HashMap<String, String>()
        val launchIntent: Intent
        if (mode == TIME.ordinal) {
            map["mode"] = "TIME"
            val value = viewModel.timeValue.get()!!
            DataStoreUtils.saveValue(appContext, "skipping_mode_time", value)
            launchIntent = SkippingActivity.launcher.createTimeIntent(hostActivity, value)
        } else if (mode == COUNT.ordinal) {
            map["mode"] = "COUNT"
            val value = viewModel.countValue.get()!!
            DataStoreUtils.saveValue(appContext, "skipping_mode_num", value)
            launchIntent = SkippingActivity.launcher.createCountIntent(hostActivity, value)
        } else {
            map["mode"] = "FREE"
            launchIntent = SkippingActivity.launcher.createFreeIntent(hostActivity)
        }
        UMPostUtils.onEventMap(appContext, "start_training", map)
        startActivity(launchIntent)
    }

    private fun askCameraPermission() {
        TipDialogManager.getInstance().showTipDialog(hostActivity, getString(R.string.camera_permission_text), object :
            TipDialog.OnConfirmListener {
            override fun onConfirm() {
                TipDialogManager.getInstance().dismissTipDialog()
                DOPermissions.getInstance().requestPermissions(
                    this@MainSportsFragment,
                    getString(R.string.camera_permission_text),
                    100,
                    *cameraPermission
                )
            }
        })
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (DOPermissions.getInstance().hasPermissions(appContext, "android.permission.CAMERA")) {
            startTraining()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private fun initViewState() {
        viewModel.timeTargets = appContext.resources.getIntArray(R.array.time_target_array).toList()
        viewModel.countTargets = appContext.resources.getIntArray(R.array.num_target_array).toList()
        val timeValue = DataStoreUtils.readValue(appContext, "skipping_mode_time", viewModel.timeTargets!![1])
        val countValue = DataStoreUtils.readValue(appContext, "skipping_mode_num", viewModel.countTargets!![1])
        val currentTimeValue = viewModel.timeValue.get()
        if (currentTimeValue == null || currentTimeValue != timeValue) {
            viewModel.timeValue.set(timeValue)
            for (index in viewModel.timeTargets!!.indices) {
                if (viewModel.timeTargets!![index] == timeValue) {
                    viewModel.timeIndex = index
                    break
                }
            }
        }
        val currentCountValue = viewModel.countValue.get()
        if (currentCountValue == null || currentCountValue != countValue) {
            viewModel.countValue.set(countValue)
            for (index in viewModel.countTargets!!.indices) {
                if (viewModel.countTargets!![index] == countValue) {
                    viewModel.countIndex = index
                    break
                }
            }
        }
        requester.getTrainingData().observeResult(viewLifecycleOwner) { refreshTotalNum() }
        tabIcon = AppCompatResources.getDrawable(hostActivity, R.drawable.ic_tab_bottom_white)
        updateSportsDay()
        updateDayTarget()
        refreshTotalNum()
        val skippingMode = DataStoreUtils.readValue(appContext, "skipping_mode", 0)
        viewModel.skippingMode.set(skippingMode)
        updateSkippingMode(skippingMode)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(appContext, "MainSportsFragment")
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(appContext, "MainSportsFragment")
    }

    private fun increaseTarget() {
        val mode = viewModel.skippingMode.get()
        if (mode != null && mode == TIME.ordinal) {
            if (viewModel.timeValue.get()!! < viewModel.timeTargets!![viewModel.timeTargets!!.size - 1]) {
                viewModel.timeValue.set(viewModel.timeTargets!![++viewModel.timeIndex])
                viewModel.displayValue.set(SportsDataHelper.formatTime(viewModel.timeValue.get()!!))
            }
            updateStepButtons(TIME.ordinal)
        } else if (mode != null && mode == COUNT.ordinal) {
            if (viewModel.countValue.get()!! < viewModel.countTargets!![viewModel.countTargets!!.size - 1]) {
                viewModel.countValue.set(viewModel.countTargets!![++viewModel.countIndex])
                viewModel.displayValue.set(viewModel.countValue.get().toString())
            }
            updateStepButtons(COUNT.ordinal)
        }
    }

    private fun decreaseTarget() {
        val mode = viewModel.skippingMode.get()
        if (mode != null && mode == TIME.ordinal) {
            if (viewModel.timeValue.get()!! > viewModel.timeTargets!![0]) {
                viewModel.timeValue.set(viewModel.timeTargets!![--viewModel.timeIndex])
                viewModel.displayValue.set(SportsDataHelper.formatTime(viewModel.timeValue.get()!!))
            }
            updateStepButtons(TIME.ordinal)
        } else if (mode != null && mode == COUNT.ordinal) {
            if (viewModel.countValue.get()!! > viewModel.countTargets!![0]) {
                viewModel.countValue.set(viewModel.countTargets!![--viewModel.countIndex])
                viewModel.displayValue.set(viewModel.countValue.get().toString())
            }
            updateStepButtons(COUNT.ordinal)
        }
    }

    private fun refreshTotalNum() {
        if (requester.getTrainingData().currentValue() == null || totalsChanged) {
            val dayTargetTime = DataStoreUtils.readValue(appContext, "day_target_time", 0)
            val dayTargetNum = DataStoreUtils.readValue(appContext, "day_target_num", 0)
            val date = DateUtils.getDateParts(System.currentTimeMillis())
            requester.loadTrainingData(date[0], date[1], date[2], dayTargetNum, dayTargetTime, true)
            totalsChanged = false
            return
        }
        viewModel.totalNumText.set(requester.getTrainingData().currentValue()!!.totalNum.toString())
    }

    private fun updateDayTarget() {
        viewModel.dayTargetText.set("/${DataStoreUtils.readValue(appContext, "day_target_num", 0)}${getString(R.string.a)}")
        targetChanged = false
    }

    private fun updateSkippingMode(mode: Int) {
        viewModel.skippingMode.set(mode)
        if (mode == TIME.ordinal) {
            viewModel.timeModeIcon.set(tabIcon)
            viewModel.countModeIcon.set(null)
            viewModel.freeModeIcon.set(null)
            viewModel.displayValue.set(SportsDataHelper.formatTime(viewModel.timeValue.get()!!))
            updateStepButtons(TIME.ordinal)
        } else if (mode == COUNT.ordinal) {
            viewModel.timeModeIcon.set(null)
            viewModel.countModeIcon.set(tabIcon)
            viewModel.freeModeIcon.set(null)
            viewModel.displayValue.set(viewModel.countValue.get().toString())
            updateStepButtons(COUNT.ordinal)
        } else if (mode == FREE.ordinal) {
            viewModel.timeModeIcon.set(null)
            viewModel.countModeIcon.set(null)
            viewModel.freeModeIcon.set(tabIcon)
            viewModel.displayValue.set(getString(R.string.free_skipping))
            updateStepButtons(FREE.ordinal)
        }
    }

    private fun updateSportsDay() {
        viewModel.sportsDayText.set(DataStoreUtils.readValue(appContext, "sports_day", 0).toString())
    }

    private fun applyPendingUpdates() {
        if (targetChanged) {
            updateDayTarget()
        }
        if (totalsChanged) {
            updateSportsDay()
            refreshTotalNum()
        }
    }

    private fun updateStepButtons(mode: Int) {
        val canDecrease: Boolean
        val canIncrease: Boolean
        if (mode == FREE.ordinal) {
            canIncrease = false
            canDecrease = false
        } else {
            canDecrease = if (mode == TIME.ordinal) {
                viewModel.timeValue.get()!! > viewModel.timeTargets!![0]
            } else {
                viewModel.countValue.get()!! > viewModel.countTargets!![0]
            }
            canIncrease = if (mode == TIME.ordinal) {
                viewModel.timeValue.get()!! < viewModel.timeTargets!![viewModel.timeTargets!!.size - 1]
            } else {
                viewModel.countValue.get()!! < viewModel.countTargets!![viewModel.countTargets!!.size - 1]
            }
        }
        viewModel.decreaseEnabled.set(!canDecrease)
        viewModel.increaseEnabled.set(!canIncrease)
    }

}
