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
    fun bindData(os: Array<Any>?) {
      if(os==null){
          return
      }
        // 超过7条数据时按序号显示柱状图
        if(os.size>7){
            val xcs = Array(os.size) { "" }
            for (i in xcs.indices) {
                xcs[i] = (i+1).toString()
            }

            val gradientColor4 = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop, "#F46D2A","#FFD34F"
            )
            binding.chartModel = (AAChartModel().chartType(AAChartType.Column).title("")
                .markerSymbolStyle(AAChartSymbolStyleType.BorderBlank).categories(xcs)
                .yAxisGridLineWidth(0)
                .yAxisLineWidth(0)
                .yAxisTitle("")
                .backgroundColor("#FBFBFA")
                .legendEnabled(false)
                .gradientColorEnable(true)
                .tooltipEnabled(false)
                .series(arrayOf(AASeriesElement().borderRadius(4).lineWidth(6).color(gradientColor4)
                    .data(os)
                )))
        }else {
            // 否则按日期显示面积曲线图
            val days = DateUtils.getDateParts(System.currentTimeMillis())
            val weekDays = DateUtils.getWeekDates(days[0], days[1], days[2])
            val xcs = Array(weekDays.size) { "" }
            for (i in xcs.indices) {
                val date = weekDays[i]!!
                xcs[i] = DateUtils.formatDate(date.time)
            }
            val fillGradient2 =

                AAGradientColor.linearGradient(
                    AALinearGradientDirection.ToRight, "#FFD34F", "#F46D2A"
                )

            val fillGradient1 =

                AAGradientColor.linearGradient(
                    AALinearGradientDirection.ToBottom, "#FD9C2A", "#FFFFFF"
                )
            binding.chartModel = (AAChartModel().chartType(AAChartType.Areaspline)
                .title("")
                .categories(xcs)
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
                    arrayOf(AASeriesElement().lineWidth(5f).fillColor(fillGradient1).color(fillGradient2).innerSize(3f)
                        .data(os)
                    )
                ))
        }
    }




}
