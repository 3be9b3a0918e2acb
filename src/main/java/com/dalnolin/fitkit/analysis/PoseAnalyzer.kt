package com.dalnolin.fitkit.analysis

import android.content.Context
import com.dalnolin.fitkit.heuristics.Pose

/**
 * Reads one pose and tells which stage of an exercise it reaches.
 */
interface PoseAnalyzer {
    fun analyze(context: Context, pose: Pose): AnalysisResult
}
