/*
 * Counts repetitions from a stream of poses by tracking vertical positions over time. Each analyze
 * call filters the pose by landmark scores, vertical ordering and leg angles. It then appends one
 * sample to seven parallel lists held as fields, and once two samples exist it hands them to
 * countReps. countReps looks for troughs of the averaged shoulder-and-hip y that lie between
 * neighbouring peaks, and checks the movement sizes against bounding-box height and the timing
 * against one second. It then trims the lists up to the last counted trough, so state carries
 * across calls and each call reports only the reps found during that call.
 */
package com.dalnolin.fitkit.reps;

import android.content.Context;
import android.graphics.RectF;

import com.dalnolin.fitkit.analysis.AnalysisResult;
import com.dalnolin.fitkit.analysis.PoseAnalyzer;
import com.dalnolin.fitkit.geometry.PoseGeometry;
import com.dalnolin.fitkit.heuristics.Landmark;
import com.dalnolin.fitkit.heuristics.LandmarkType;
import com.dalnolin.fitkit.heuristics.Pose;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RepCounter implements PoseAnalyzer {

    /**
     * These seven lists are indexed together, so sample k is element k of each one; they must
     * always keep the same length, because countReps reads and trims them by shared index.
     */
    @NotNull public final List<Float> bodyCenterYs = new ArrayList<>();
    @NotNull public final List<Float> shoulderYs = new ArrayList<>();
    @NotNull public final List<Float> hipYs = new ArrayList<>();
    @NotNull public final List<Float> leftFootYs = new ArrayList<>();
    @NotNull public final List<Float> rightFootYs = new ArrayList<>();
    @NotNull public final List<Float> bodyHeights = new ArrayList<>();
    /**
     * Wall-clock milliseconds, compared against the 1000 ms windows in countReps.
     */
    @NotNull public final List<Long> timestamps = new ArrayList<>();

    @Override
    @NotNull
    public AnalysisResult analyze(@NotNull Context context, @NotNull Pose pose) {
        AnalysisResult result = new AnalysisResult(false, false, 0, 7, null);
        List<Landmark> landmarks = pose.getLandmarks();
        if (landmarks.isEmpty()) {
            return result;
        }
        for (Landmark it : landmarks) {
            LandmarkType t = it.getType();
            if (t == LandmarkType.NOSE || t == LandmarkType.LEFT_SHOULDER || t == LandmarkType.RIGHT_SHOULDER || t == LandmarkType.LEFT_HIP || t == LandmarkType.RIGHT_HIP || t == LandmarkType.LEFT_KNEE || t == LandmarkType.RIGHT_KNEE) {
                // Pose filtering runs as a chain of gates: scores, then vertical order, then leg
                // angles. Any failure returns the empty result without recording a sample.
                if (it.getScore() < 0.9f) {
                    return result;
                }
            }
        }
        // Requires every mouth y to be below every shoulder y, and every hip y to be below every
        // knee y; otherwise the frame is skipped.
        if (Math.max(pose.getLandmark(LandmarkType.LEFT_MOUTH).getY(), pose.getLandmark(LandmarkType.RIGHT_MOUTH).getY()) >= Math.min(pose.getLandmark(LandmarkType.LEFT_SHOULDER).getY(), pose.getLandmark(LandmarkType.RIGHT_SHOULDER).getY()) || Math.max(pose.getLandmark(LandmarkType.LEFT_HIP).getY(), pose.getLandmark(LandmarkType.RIGHT_HIP).getY()) >= Math.min(pose.getLandmark(LandmarkType.LEFT_KNEE).getY(), pose.getLandmark(LandmarkType.RIGHT_KNEE).getY())) {
            return result;
        }
        Landmark l_shoulder = pose.getLandmark(LandmarkType.LEFT_SHOULDER);
        Landmark r_shoulder = pose.getLandmark(LandmarkType.RIGHT_SHOULDER);
        Landmark l_hip = pose.getLandmark(LandmarkType.LEFT_HIP);
        Landmark r_hip = pose.getLandmark(LandmarkType.RIGHT_HIP);
        Landmark l_knee = pose.getLandmark(LandmarkType.LEFT_KNEE);
        Landmark r_knee = pose.getLandmark(LandmarkType.RIGHT_KNEE);
        Landmark l_foot_index = pose.getLandmark(LandmarkType.LEFT_FOOT_INDEX);
        Landmark r_foot_index = pose.getLandmark(LandmarkType.RIGHT_FOOT_INDEX);
        // Averages the four torso points, giving the curve whose troughs and peaks countReps
        // treats as rep events.
        float body_center_y = (l_shoulder.getY() + r_shoulder.getY() + l_hip.getY() + r_hip.getY()) / 4.0f;
        float shoulder_y = (l_shoulder.getY() + r_shoulder.getY()) / 2.0f;
        float hip_y = (l_hip.getY() + r_hip.getY()) / 2.0f;
        // The left leg must be within 20 degrees of straight at hip and knee, while the right side
        // accepts angles down to 120.
        if (PoseGeometry.jointAngle(l_shoulder, l_hip, l_knee) < 160.0d || PoseGeometry.jointAngle(l_hip, l_knee, l_foot_index) < 160.0d || PoseGeometry.jointAngle(r_shoulder, r_hip, r_knee) < 120.0d || PoseGeometry.jointAngle(r_hip, r_knee, r_foot_index) < 120.0d) {
            return result;
        }
        RectF rectF = PoseGeometry.boundingBox(landmarks);
        // Body height is taken from the bounding box of all landmarks and scales every movement
        // threshold in countReps.
        float body_height = Math.abs(rectF.bottom - rectF.top);
        long timestamp = System.currentTimeMillis();
        this.bodyCenterYs.add(Float.valueOf(body_center_y));
        this.shoulderYs.add(Float.valueOf(shoulder_y));
        this.hipYs.add(Float.valueOf(hip_y));
        this.leftFootYs.add(Float.valueOf(l_foot_index.getY()));
        this.rightFootYs.add(Float.valueOf(r_foot_index.getY()));
        this.bodyHeights.add(Float.valueOf(body_height));
        this.timestamps.add(Long.valueOf(timestamp));
        // With a single sample there is nothing to compare, so countReps is not called.
        if (this.bodyCenterYs.size() < 2) {
            return result;
        }
        int reps = countReps(this.bodyCenterYs, this.shoulderYs, this.hipYs, this.leftFootYs, this.rightFootYs, this.bodyHeights, this.timestamps);
        // The count is only the reps found in this call, since earlier counted samples were
        // already trimmed away.
        if (reps > 0) {
            result.setStartPoseReached(true);
            result.setEndPoseReached(true);
            result.setRepCount(reps);
        }
        return result;
    }

    // A rep is a trough of the body-center curve framed by a peak on each side,
    // with movements that fit the body height; counted samples are dropped afterwards.
    public final int countReps(List<Float> centerYs, List<Float> shoulderYs, List<Float> hipYs, List<Float> leftFootYs, List<Float> rightFootYs, List<Float> heights, List<Long> timestamps) {
        int rep_count = 0;
        // Starts the one-second window at the oldest sample, so a trough close to it gets the
        // looser thresholds.
        long last_rep_start = timestamps.get(0).longValue();
        int last_trough = 0;
        int i = 1;
        int size = centerYs.size() - 1;
        // mid ranges over 1 to n-2 so both neighbours exist. A peak before needs index ≥1 and a
        // peak after needs index ≤n-2, so a countable trough needs at least five samples. In
        // [2,5,3,6,4], index 2 is a trough with peaks at 1 and 3.
        while (i < size) {
            int mid = i;
            int next = mid + 1;
            if (centerYs.get(mid).floatValue() <= centerYs.get(mid - 1).floatValue() && centerYs.get(mid).floatValue() < centerYs.get(next).floatValue()) {
                float centerDiff = 0.0f;
                float shoulderDiff = 0.0f;
                float hipDiff = 0.0f;
                float leftFootDiff = 0.0f;
                float rightFootDiff = 0.0f;
                long peakBeforeTimestamp = 0;
                boolean peakBefore = false;
                // nearest peak before the trough
                for (int high_start = mid - 1; high_start >= 1; high_start--) {
                    if (centerYs.get(high_start).floatValue() > centerYs.get(high_start - 1).floatValue() && centerYs.get(high_start).floatValue() >= centerYs.get(high_start + 1).floatValue()) {
                        centerDiff = Math.max(Math.abs(centerYs.get(high_start).floatValue() - centerYs.get(mid).floatValue()), 0.0f);
                        shoulderDiff = Math.max(Math.abs(shoulderYs.get(high_start).floatValue() - shoulderYs.get(mid).floatValue()), 0.0f);
                        hipDiff = Math.max(Math.abs(hipYs.get(high_start).floatValue() - hipYs.get(mid).floatValue()), 0.0f);
                        leftFootDiff = Math.max(Math.abs(leftFootYs.get(high_start).floatValue() - leftFootYs.get(mid).floatValue()), 0.0f);
                        rightFootDiff = Math.max(Math.abs(rightFootYs.get(high_start).floatValue() - rightFootYs.get(mid).floatValue()), 0.0f);
                        peakBeforeTimestamp = timestamps.get(high_start).longValue();
                        peakBefore = true;
                        break;
                    }
                }
                long peakAfterTimestamp = 0;
                boolean peakAfter = false;
                int low_end = centerYs.size() - 1;
                // nearest peak after the trough
                for (int low_index = next; low_index < low_end; low_index++) {
                    if (centerYs.get(low_index).floatValue() >= centerYs.get(low_index - 1).floatValue() && centerYs.get(low_index).floatValue() > centerYs.get(low_index + 1).floatValue()) {
                        // The centre movement becomes the smaller of the two peak-to-trough drops,
                        // while the other diffs keep the larger. For [2,5,3,6,4] that gives
                        // min(2,3) = 2.
                        centerDiff = Math.min(Math.abs(centerYs.get(low_index).floatValue() - centerYs.get(mid).floatValue()), centerDiff);
                        shoulderDiff = Math.max(Math.abs(shoulderYs.get(low_index).floatValue() - shoulderYs.get(mid).floatValue()), shoulderDiff);
                        hipDiff = Math.max(Math.abs(hipYs.get(low_index).floatValue() - hipYs.get(mid).floatValue()), hipDiff);
                        leftFootDiff = Math.max(Math.abs(leftFootYs.get(low_index).floatValue() - leftFootYs.get(mid).floatValue()), leftFootDiff);
                        rightFootDiff = Math.max(Math.abs(rightFootYs.get(low_index).floatValue() - rightFootYs.get(mid).floatValue()), rightFootDiff);
                        peakAfterTimestamp = timestamps.get(low_index).longValue();
                        peakAfter = true;
                        break;
                    }
                }
                float minCenterRatio;
                // Troughs within 1000 ms of the last counted one use half the usual thresholds.
                // For example, with height 500 and a gap over one second, centerDiff must be at
                // least 20 and below 250.
                if (timestamps.get(mid).longValue() - last_rep_start < 1000) {
                    minCenterRatio = 0.02f;
                } else {
                    minCenterRatio = 0.04f;
                }
                float minFootRatio;
                if (timestamps.get(mid).longValue() - last_rep_start < 1000) {
                    minFootRatio = 5.0E-4f;
                } else {
                    minFootRatio = 0.001f;
                }
                // A hipDiff of zero makes the float division infinite or NaN, and both fail the
                // range test below.
                float shoulderHipRatio = shoulderDiff / hipDiff;
                if (peakBefore && peakAfter
                        && centerDiff >= heights.get(mid).floatValue() * minCenterRatio
                        && centerDiff < heights.get(mid).floatValue() * 0.5f
                        && leftFootDiff >= heights.get(mid).floatValue() * minFootRatio
                        && leftFootDiff < heights.get(mid).floatValue() * 0.5f
                        && rightFootDiff >= heights.get(mid).floatValue() * minFootRatio
                        && rightFootDiff < heights.get(mid).floatValue() * 0.5f
                        && shoulderHipRatio >= 0.5f && shoulderHipRatio < 1.5f
                        && peakAfterTimestamp - peakBeforeTimestamp < 1000) {
                    rep_count++;
                    last_rep_start = timestamps.get(mid).longValue();
                    last_trough = mid;
                }
            }
            i = next;
        }
        if (rep_count > 0) {
            // Drops everything before the last counted trough, making it index 0. Because mid
            // starts at 1, it cannot be counted again, but it can still serve as a boundary
            // sample.
            centerYs.subList(0, last_trough).clear();
            shoulderYs.subList(0, last_trough).clear();
            hipYs.subList(0, last_trough).clear();
            leftFootYs.subList(0, last_trough).clear();
            rightFootYs.subList(0, last_trough).clear();
            heights.subList(0, last_trough).clear();
            timestamps.subList(0, last_trough).clear();
        }
        return rep_count;
    }
}
