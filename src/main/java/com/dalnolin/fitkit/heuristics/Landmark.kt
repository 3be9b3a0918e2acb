package com.dalnolin.fitkit.heuristics

/**
 * One pose key point in image coordinates, with the model's confidence score.
 */
data class Landmark(
    val type: LandmarkType,
    val x: Float,
    val y: Float,
    val score: Float,
)
