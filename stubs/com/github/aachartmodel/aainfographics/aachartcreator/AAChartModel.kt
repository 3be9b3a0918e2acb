// Stand-in for the chart library (AAChartModel and its builders, and a plain AAChartView that draws one series as
// columns or as a filled line, with the categories under it).
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor

enum class AAChartType { Column, Areaspline }

enum class AAChartSymbolStyleType { BorderBlank, InnerBlank }

class AASeriesElement {
    var color: Any? = null
    var fillColor: Any? = null
    var data: Array<Any> = emptyArray()
    var lineWidth: Number = 2

    /**
     * Corner radius and inner size are ignored in this stub, whereas the library stores them on
     * the series.
     */
    fun borderRadius(radius: Number) = this
    fun lineWidth(width: Number) = apply { lineWidth = width }
    fun color(color: Any) = apply { this.color = color }
    fun fillColor(color: Any) = apply { fillColor = color }
    fun innerSize(size: Number) = this
    fun data(data: Array<Any>) = apply { this.data = data }
}

class AAChartModel {
    var chartType = AAChartType.Column
    var categories: Array<String> = emptyArray()
    var backgroundColor = "#FFFFFF"
    var series: Array<AASeriesElement> = emptyArray()

    fun chartType(type: AAChartType) = apply { chartType = type }
    /**
     * The title, marker, y-axis, legend, gradient and tooltip settings are ignored here and return
     * the model unchanged, whereas the library's builder records each of them for the chart it
     * renders.
     */
    fun title(title: String) = this
    fun markerSymbolStyle(style: AAChartSymbolStyleType) = this
    fun markerRadius(radius: Number) = this
    fun categories(categories: Array<String>) = apply { this.categories = categories }
    fun yAxisGridLineWidth(width: Number) = this
    fun yAxisLineWidth(width: Number) = this
    fun yAxisTitle(title: String) = this
    fun backgroundColor(color: String) = apply { backgroundColor = color }
    fun legendEnabled(enabled: Boolean) = this
    fun gradientColorEnable(enabled: Boolean) = this
    fun tooltipEnabled(enabled: Boolean) = this
    fun series(series: Array<AASeriesElement>) = apply { this.series = series }
}

class AAChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var model: AAChartModel? = null
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun aa_drawChartWithChartModel(model: AAChartModel) {
        this.model = model
        invalidate()
    }

    private fun colorOf(color: Any?) = when (color) {
        is AAGradientColor -> Color.parseColor(color.startColor)
        is String -> Color.parseColor(color)
        else -> Color.GRAY
    }

    override fun onDraw(canvas: Canvas) {
        val model = model ?: return
        canvas.drawColor(Color.parseColor(model.backgroundColor))
        // Only the first series is drawn here, whereas the library charts every series in the
        // model.
        val series = model.series.firstOrNull() ?: return
        val values = series.data.map { (it as Number).toFloat() }
        if (values.isEmpty()) return
        val label = height * 0.15f
        val plot = height - label
        val step = width.toFloat() / values.size
        val max = values.max().coerceAtLeast(1f)
        fun x(i: Int) = step * i + step / 2
        fun y(v: Float) = plot - v / max * plot * 0.9f
        paint.color = colorOf(series.color)
        if (model.chartType == AAChartType.Column) {
            values.forEachIndexed { i, v -> canvas.drawRect(x(i) - step / 4, y(v), x(i) + step / 4, plot, paint) }
        } else {
            val line = Path().apply { values.forEachIndexed { i, v -> if (i == 0) moveTo(x(i), y(v)) else lineTo(x(i), y(v)) } }
            val area = Path(line).apply { lineTo(x(values.size - 1), plot); lineTo(x(0), plot); close() }
            canvas.drawPath(area, Paint(paint).apply { color = colorOf(series.fillColor); alpha = 90 })
            canvas.drawPath(line, Paint(paint).apply { style = Paint.Style.STROKE; strokeWidth = series.lineWidth.toFloat() })
        }
        paint.color = Color.DKGRAY
        paint.textSize = label * 0.45f
        paint.textAlign = Paint.Align.CENTER
        // crowded categories are labelled every few columns
        val every = Math.ceil((model.categories.maxOfOrNull { paint.measureText(it) } ?: 0f) * 1.2 / step).toInt().coerceAtLeast(1)
        model.categories.forEachIndexed { i, c -> if (i % every == 0) canvas.drawText(c, x(i), height - label * 0.3f, paint) }
    }
}
