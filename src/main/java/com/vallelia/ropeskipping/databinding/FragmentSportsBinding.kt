package com.vallelia.ropeskipping.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.ui.main.sports.MainSportsFragment

/**
 * Binding of fragment_sports: 20 the page's states, 2 its click handler.
 */
class FragmentSportsBinding(root: View) : ViewDataBinding(root) {
    private val timeModeIcon: ImageView = root.findViewById(R.id.time_mode_icon)
    private val countModeIcon: ImageView = root.findViewById(R.id.count_mode_icon)
    private val freeModeIcon: ImageView = root.findViewById(R.id.free_mode_icon)
    private val displayValue: TextView = root.findViewById(R.id.display_value)
    private val decrease: TextView = root.findViewById(R.id.decrease)
    private val increase: TextView = root.findViewById(R.id.increase)
    private val totalNum: TextView = root.findViewById(R.id.total_num)
    private val dayTarget: TextView = root.findViewById(R.id.day_target)
    private val sportsDay: TextView = root.findViewById(R.id.sports_day)
    private var viewModel: MainSportsFragment.SportsFragmentStatesViewModel? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        20 -> {
            val vm = value as MainSportsFragment.SportsFragmentStatesViewModel
            viewModel = vm
            observe(vm.displayValue, vm.timeModeIcon, vm.countModeIcon, vm.freeModeIcon, vm.totalNumText,
                vm.dayTargetText, vm.sportsDayText, vm.decreaseEnabled, vm.increaseEnabled)
            executeBindings()
            true
        }
        2 -> {
            val click = value as MainSportsFragment.ClickHandler
            mapOf<Int, (View) -> Unit>(
                R.id.time_mode to click::onTimeModeClick, R.id.count_mode to click::onCountModeClick,
                R.id.free_mode to click::onFreeModeClick, R.id.decrease to click::onDecreaseClick,
                R.id.increase to click::onIncreaseClick, R.id.start to click::onStartClick,
                R.id.calendar to click::onCalendarClick, R.id.today to click::onTodayClick,
            ).forEach { (id, handler) -> root.findViewById<View>(id).setOnClickListener(handler) }
            true
        }
        else -> false
    }

    override fun executeBindings() {
        val vm = viewModel ?: return
        timeModeIcon.setImageDrawable(vm.timeModeIcon.get())
        countModeIcon.setImageDrawable(vm.countModeIcon.get())
        freeModeIcon.setImageDrawable(vm.freeModeIcon.get())
        displayValue.text = vm.displayValue.get()
        // the flags are true when the step is not possible
        decrease.isEnabled = vm.decreaseEnabled.get() != true
        increase.isEnabled = vm.increaseEnabled.get() != true
        totalNum.text = vm.totalNumText.get()
        dayTarget.text = vm.dayTargetText.get()
        sportsDay.text = vm.sportsDayText.get()
    }
}
