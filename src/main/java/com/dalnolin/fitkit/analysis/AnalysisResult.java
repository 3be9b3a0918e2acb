package com.dalnolin.fitkit.analysis;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What a PoseAnalyzer found in one pose: the start and end stages reached and the reps counted.
 */
public final class AnalysisResult {
    private boolean startPoseReached;
    private boolean endPoseReached;
    private int repCount;

    public AnalysisResult(boolean startPoseReached, boolean endPoseReached, int repCount) {
        this.startPoseReached = startPoseReached;
        this.endPoseReached = endPoseReached;
        this.repCount = repCount;
    }

    /**
     * Each bit of mask leaves that argument at its default (false, false, 0).
     */
    public AnalysisResult(boolean startPoseReached, boolean endPoseReached, int repCount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) == 0 && startPoseReached, (mask & 2) == 0 && endPoseReached, (mask & 4) == 0 ? repCount : 0);
    }

    public boolean getStartPoseReached() {
        return startPoseReached;
    }

    public void setStartPoseReached(boolean startPoseReached) {
        this.startPoseReached = startPoseReached;
    }

    public boolean getEndPoseReached() {
        return endPoseReached;
    }

    public void setEndPoseReached(boolean endPoseReached) {
        this.endPoseReached = endPoseReached;
    }

    public int getRepCount() {
        return repCount;
    }

    public void setRepCount(int repCount) {
        this.repCount = repCount;
    }
}
