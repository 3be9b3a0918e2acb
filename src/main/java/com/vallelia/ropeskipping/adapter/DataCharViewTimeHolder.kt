package com.vallelia.ropeskipping.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dalnolin.fitkit.datastore.DateUtils
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.vallelia.ropeskipping.databinding.ItemDataCharBinding

class DataCharViewTimeHolder(private val binding: ItemDataCharBinding) :
    RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): ItemDataCharBinding {
            return binding
        }
    fun bindData(dayCounts: Array<Any>?) {
      if(dayCounts==null){
          return
      }
        // 超过7条数据时按序号显示柱状图
        if(dayCounts.size>7){
            val categories = Array(dayCounts.size) { "" }
            for (i in categories.indices) {
                categories[i] = (i+1).toString()
            }

            val columnGradient = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop, "#F46D2A","#FFD34F"
            )
            binding.chartModel = (AAChartModel().chartType(AAChartType.Column).title("")
                .markerSymbolStyle(AAChartSymbolStyleType.BorderBlank).categories(categories)
                .yAxisGridLineWidth(0)
                .yAxisLineWidth(0)
                .yAxisTitle("")
                .backgroundColor("#FBFBFA")
                .legendEnabled(false)
                .gradientColorEnable(true)
                .tooltipEnabled(false)
                .series(arrayOf(AASeriesElement().borderRadius(4).lineWidth(6).color(columnGradient)
                    .data(dayCounts)
                )))
        }else {
            // 否则按日期显示面积曲线图
            val days = DateUtils.getDateParts(System.currentTimeMillis())
            val weekDays = DateUtils.getWeekDates(days[0], days[1], days[2])
            val categories = Array(weekDays.size) { "" }
            for (i in categories.indices) {
                val date = weekDays[i]!!
                categories[i] = DateUtils.formatDate(date.time)
            }
            val lineGradient =

                AAGradientColor.linearGradient(
                    AALinearGradientDirection.ToRight, "#FFD34F", "#F46D2A"
                )

            val areaFillGradient =

                AAGradientColor.linearGradient(
                    AALinearGradientDirection.ToBottom, "#FD9C2A", "#FFFFFF"
                )
            binding.chartModel = (AAChartModel().chartType(AAChartType.Areaspline)
                .title("")
                .categories(categories)
                .markerRadius(5f)
                .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
                .yAxisLineWidth(0f)
                .yAxisGridLineWidth(0f)
                .yAxisTitle("")
                .backgroundColor("#FBFBFA")
                .legendEnabled(false)
                .gradientColorEnable(true)
                .tooltipEnabled(false)
                .series(
                    arrayOf(AASeriesElement().lineWidth(5f).fillColor(areaFillGradient).color(lineGradient).innerSize(3f)
                        .data(dayCounts)
                    )
                ))
        }
    }




}
