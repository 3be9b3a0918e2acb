/*
 * Sorts a pose into one of the stages of STANDARD_ANGLES by measuring angles between landmarks,
 * which are picked by their position in the pose's landmark list. analyze first rejects poses
 * whose shoulder, hip, knee or foot-index landmarks score below 0.9. It then tries each stage in
 * order through matchesAngles and flags whether the matching stage is the first or the last. The
 * two static tables are read in step: entry i of a stage's ranges bounds the angle measured for
 * entry i of JOINT_INDICES.
 */
package com.dalnolin.fitkit.reps;

import android.content.Context;

import com.dalnolin.fitkit.analysis.AnalysisResult;
import com.dalnolin.fitkit.analysis.PoseAnalyzer;
import com.dalnolin.fitkit.geometry.PoseGeometry;
import com.dalnolin.fitkit.heuristics.Landmark;
import com.dalnolin.fitkit.heuristics.LandmarkType;
import com.dalnolin.fitkit.heuristics.Pose;
import com.dalnolin.fitkit.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AngleMatcher implements PoseAnalyzer {
    // Per stage, one [min, max] range for each entry of JOINT_INDICES
    @NotNull
    public static final ArrayList<ArrayList<ArrayList<Integer>>> STANDARD_ANGLES;

    // Landmark indices: three give a joint angle, two give a segment angle
    @NotNull
    public static final ArrayList<ArrayList<Integer>> JOINT_INDICES;

    @Override
    @NotNull
    public AnalysisResult analyze(@NotNull Context context, @NotNull Pose pose) {
        // This default result is what every early return and every no-match case hands back
        // unchanged.
        AnalysisResult result = new AnalysisResult(false, false, 0, 7, null);
        List<Landmark> landmarks = pose.getLandmarks();
        if (landmarks.isEmpty()) {
            return result;
        }
        // Only the listed types are checked, and only if they are present in the list; other
        // landmarks may have any score.
        for (Landmark it : landmarks) {
            LandmarkType t = it.getType();
            if (t == LandmarkType.LEFT_SHOULDER || t == LandmarkType.RIGHT_SHOULDER || t == LandmarkType.LEFT_HIP || t == LandmarkType.RIGHT_HIP || t == LandmarkType.LEFT_KNEE || t == LandmarkType.RIGHT_KNEE || t == LandmarkType.LEFT_FOOT_INDEX || t == LandmarkType.RIGHT_FOOT_INDEX) {
                if (it.getScore() < 0.9d) {
                    return result;
                }
            }
        }
        int size = STANDARD_ANGLES.size();
        for (int index = 0; index < size; index++) {
            // The two stage ranges, 40–110 and 160–180, do not overlap, so at most one stage can
            // match. For example, angles of 90 and 100 match stage 0 and set only the start flag,
            // while 170 and 165 match stage 1 and set only the end flag. Mixed angles such as 90
            // and 170 match neither stage and leave both flags false.
            if (matchesAngles(landmarks, 0.9f, STANDARD_ANGLES.get(index), JOINT_INDICES)) {
                result.setStartPoseReached(index == 0);
                result.setEndPoseReached(index == STANDARD_ANGLES.size() - 1);
                break;
            }
        }
        return result;
    }

    /**
     * Returns true only if every range entry is met. For each one, all of its landmarks must score
     * at least minimumLandmarkScore and the measured angle must lie within [min, max], with both
     * ends inclusive.
     */
    public final boolean matchesAngles(List<Landmark> landmarks, float minimumLandmarkScore, List<? extends List<Integer>> angleRanges, List<? extends List<Integer>> jointsIndices) {
        int i = 0;
        // With empty angleRanges this method returns true without reading anything. jointsIndices
        // must have at least as many entries as angleRanges, and every index must be valid for
        // landmarks.
        int size = angleRanges.size() - 1;
        if (size >= 0) {
            while (true) {
                int next = i + 1;
                if (jointsIndices.get(i).size() > 2) {
                    // The angle is computed before the scores are checked, so every index must
                    // resolve even when the pose will be rejected.
                    double angle = PoseGeometry.jointAngle(landmarks.get(jointsIndices.get(i).get(0).intValue()), landmarks.get(jointsIndices.get(i).get(1).intValue()), landmarks.get(jointsIndices.get(i).get(2).intValue()));
                    if (!(landmarks.get(jointsIndices.get(i).get(0).intValue()).getScore() >= minimumLandmarkScore) || !(landmarks.get(jointsIndices.get(i).get(1).intValue()).getScore() >= minimumLandmarkScore) || !(landmarks.get(jointsIndices.get(i).get(2).intValue()).getScore() >= minimumLandmarkScore) || !(angle >= angleRanges.get(i).get(0).intValue()) || !(angle <= angleRanges.get(i).get(1).intValue())) {
                        return false;
                    }
                } else {
                    // Entries with two indices use the slope of the segment between them instead
                    // of a joint angle, and are scored the same way.
                    double angle2 = PoseGeometry.slopeAngle(landmarks.get(jointsIndices.get(i).get(0).intValue()), landmarks.get(jointsIndices.get(i).get(1).intValue()));
                    if (!(landmarks.get(jointsIndices.get(i).get(0).intValue()).getScore() >= minimumLandmarkScore)) {
                        return false;
                    }
                    if (!(landmarks.get(jointsIndices.get(i).get(1).intValue()).getScore() >= minimumLandmarkScore) || !(angle2 >= angleRanges.get(i).get(0).intValue()) || !(angle2 <= angleRanges.get(i).get(1).intValue())) {
                        return false;
                    }
                }
                if (next > size) {
                    return true;
                }
                i = next;
            }
        } else {
            return true;
        }
    }

    static {
        // Builds two stages, each with two identical [min, max] ranges: 40–110 for the first stage
        // and 160–180 for the last.
        ArrayList[] stageRanges = new ArrayList[2];
        ArrayList[] firstStageRanges = new ArrayList[2];
        Integer[] firstStageRange = new Integer[2];
        firstStageRange[0] = 40;
        firstStageRange[1] = 110;
        firstStageRanges[0] = CollectionUtils.arrayListOf(firstStageRange);
        firstStageRanges[1] = CollectionUtils.arrayListOf(40, 110);
        stageRanges[0] = CollectionUtils.arrayListOf(firstStageRanges);
        ArrayList[] lastStageRanges = new ArrayList[2];
        Integer[] lastStageRange = new Integer[2];
        lastStageRange[0] = 160;
        lastStageRange[1] = 180;
        lastStageRanges[0] = CollectionUtils.arrayListOf(lastStageRange);
        lastStageRanges[1] = CollectionUtils.arrayListOf(160, 180);
        stageRanges[1] = CollectionUtils.arrayListOf(lastStageRanges);
        STANDARD_ANGLES = CollectionUtils.arrayListOf(stageRanges);
        // Both index sets hold three entries, so both take the joint-angle branch of
        // matchesAngles.
        ArrayList[] jointSets = new ArrayList[2];
        Integer[] firstJoints = new Integer[3];
        firstJoints[0] = 11;
        firstJoints[1] = 13;
        firstJoints[2] = 15;
        jointSets[0] = CollectionUtils.arrayListOf(firstJoints);
        jointSets[1] = CollectionUtils.arrayListOf(5, 11, 13);
        JOINT_INDICES = CollectionUtils.arrayListOf(jointSets);
    }
}
