package com.vallelia.ropeskipping.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.hfmbts.bdtsapp.R

/**
 * Binding of item_data_char: the chart draws its chartModel.
 */
class ItemDataCharBinding(root: View) : ViewDataBinding(root) {
    private val chartView: AAChartView = root.findViewById(R.id.chart_view)

    var chartModel: AAChartModel? = null
        set(value) {
            field = value
            executeBindings()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
        chartModel?.let { chartView.aa_drawChartWithChartModel(it) }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            ItemDataCharBinding(inflater.inflate(R.layout.item_data_char, parent, false).also { if (attachToParent) parent.addView(it) })
    }
}
