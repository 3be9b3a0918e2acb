package com.dalnolin.fitkit.heuristics

/**
 * The landmarks of one detected person, in LandmarkType order.
 */
class Pose(val landmarks: List<Landmark>) {
    fun getLandmark(type: LandmarkType): Landmark = landmarks.first { it.type == type }
}
