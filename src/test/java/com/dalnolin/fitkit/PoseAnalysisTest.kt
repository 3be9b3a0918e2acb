package com.dalnolin.fitkit

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.dalnolin.fitkit.heuristics.Landmark
import com.dalnolin.fitkit.heuristics.LandmarkType
import com.dalnolin.fitkit.reps.AngleMatcher
import com.dalnolin.fitkit.reps.RepCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoseAnalysisTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun repCounterCountsEachJumpFramedByLandings() {
        val counter = RepCounter()
        // landing, jump, landing, ... : the jumps at frames 3 and 5 have a landing on both sides
        val reps = listOf(0f, 30f, 0f, 30f, 0f, 30f, 0f, 30f, 0f)
            .sumOf { counter.analyze(context, standingPose(it)).repCount }
        assertEquals(2, reps)
    }

    @Test
    fun repCounterDropsLowScoreAndBentKneeFrames() {
        val counter = RepCounter()
        val lowScoreKnee = Landmark(LandmarkType.LEFT_KNEE, 185f, 550f, 0.5f)
        val bentKnee = Landmark(LandmarkType.LEFT_KNEE, 300f, 500f, 0.99f)
        counter.analyze(context, standingPose(overrides = mapOf(LandmarkType.LEFT_KNEE to lowScoreKnee)))
        counter.analyze(context, standingPose(overrides = mapOf(LandmarkType.LEFT_KNEE to bentKnee)))
        assertTrue(counter.bodyCenterYs.isEmpty())
        counter.analyze(context, standingPose())
        assertEquals(1, counter.bodyCenterYs.size)
    }

    @Test
    fun angleMatcherReportsFirstAndLastStage() {
        // indices 5, 11, 13, 15: right eye, left shoulder, left elbow, left wrist
        fun arm(eye: Pair<Float, Float>, wrist: Pair<Float, Float>) = standingPose(overrides = mapOf(
            LandmarkType.RIGHT_EYE to Landmark(LandmarkType.RIGHT_EYE, eye.first, eye.second, 0.99f),
            LandmarkType.LEFT_ELBOW to Landmark(LandmarkType.LEFT_ELBOW, 80f, 200f, 0.99f),
            LandmarkType.LEFT_WRIST to Landmark(LandmarkType.LEFT_WRIST, wrist.first, wrist.second, 0.99f),
        ))
        val bent = AngleMatcher().analyze(context, arm(180f to 100f, 80f to 100f))
        assertTrue(bent.startPoseReached)
        assertFalse(bent.endPoseReached)
        val straight = AngleMatcher().analyze(context, arm(280f to 205f, -20f to 200f))
        assertFalse(straight.startPoseReached)
        assertTrue(straight.endPoseReached)
        val neither = AngleMatcher().analyze(context, arm(180f to 100f, -20f to 200f))
        assertFalse(neither.startPoseReached || neither.endPoseReached)
        // two indices give the slope of their segment: left shoulder (180, 200) to left elbow at 45 degrees
        val slope = standingPose(overrides = mapOf(LandmarkType.LEFT_ELBOW to Landmark(LandmarkType.LEFT_ELBOW, 230f, 250f, 0.99f)))
        assertTrue(AngleMatcher().matchesAngles(slope.landmarks, 0.9f, listOf(listOf(44, 46)), listOf(listOf(11, 13))))
    }
}
