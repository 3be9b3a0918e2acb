// Stand-in for the chart library's gradient colours: a linear gradient from one colour to another.
package com.github.aachartmodel.aainfographics.aatools

enum class AALinearGradientDirection { ToTop, ToBottom, ToLeft, ToRight }

class AAGradientColor(val direction: AALinearGradientDirection, val startColor: String, val endColor: String) {
    companion object {
        fun linearGradient(direction: AALinearGradientDirection, startColor: String, endColor: String) =
            AAGradientColor(direction, startColor, endColor)
    }
}
