package com.dalnolin.fitkit

import com.dalnolin.fitkit.heuristics.Landmark
import com.dalnolin.fitkit.heuristics.LandmarkType
import com.dalnolin.fitkit.heuristics.Pose

/** A person standing straight, facing the camera, lifted by `lift` pixels; `overrides` replace landmarks. */
fun standingPose(lift: Float = 0f, overrides: Map<LandmarkType, Landmark> = emptyMap()): Pose {
    val at = mapOf(
        "NOSE" to (200f to 100f), "EYE_INNER" to (195f to 90f), "EYE" to (190f to 90f), "EYE_OUTER" to (185f to 90f), "EAR" to (200f to 95f), "MOUTH" to (200f to 130f),
        "SHOULDER" to (180f to 200f), "ELBOW" to (170f to 300f), "WRIST" to (170f to 380f),
        "PINKY" to (170f to 400f), "INDEX" to (170f to 400f), "THUMB" to (170f to 395f),
        "HIP" to (185f to 400f), "KNEE" to (185f to 550f), "ANKLE" to (185f to 700f),
        "HEEL" to (185f to 710f), "FOOT_INDEX" to (185f to 720f),
    )
    return Pose(LandmarkType.values().map { type ->
        overrides[type] ?: run {
            val part = at.getValue(type.name.removePrefix("LEFT_").removePrefix("RIGHT_"))
            // the right side mirrors the left around x = 200
            val x = if (type.name.startsWith("RIGHT")) 400f - part.first else part.first
            Landmark(type, x, part.second - lift, 0.99f)
        }
    })
}
