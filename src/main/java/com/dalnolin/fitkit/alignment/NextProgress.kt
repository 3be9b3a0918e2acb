/*
 * Holds the index, offset percentage and progress that TextAligner.nextProgress hands back from
 * its aligner.
 */
package com.dalnolin.fitkit.alignment

data class NextProgress(
    val currentIndex: Int,
    val offsetPercentage: Double,
    val progress: Double,
)
