/*
 * Carries the prior step's index, offset and progress into nextProgress; the char and width
 * default to Char.MIN_VALUE and 0.
 */
package com.dalnolin.fitkit.alignment

data class PreviousProgress(
    val currentIndex: Int,
    val offsetPercentage: Double,
    val progress: Double,
    val currentChar: Char = Char.MIN_VALUE,
    val currentWidth: Float = 0f,
)
