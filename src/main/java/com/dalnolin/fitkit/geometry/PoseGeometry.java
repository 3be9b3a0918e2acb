/*
 * Computes angles and a bounding box from pose landmarks using only their x and y values.
 * slopeAngle gives a line's tilt against the x axis and jointAngle the angle at a middle landmark
 * between two others, both returned as non-negative degrees. boundingBox takes the extent of the
 * landmarks whose type is not in its excluded list. The methods share no state and can be called
 * in any order.
 */
package com.dalnolin.fitkit.geometry;

import android.graphics.RectF;

import com.dalnolin.fitkit.heuristics.Landmark;
import com.dalnolin.fitkit.heuristics.LandmarkType;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PoseGeometry {

    public static final double slopeAngle(@NotNull Landmark firstPoint, @NotNull Landmark secondPoint) {
        Intrinsics.checkNotNullParameter(firstPoint, "firstPoint");
        Intrinsics.checkNotNullParameter(secondPoint, "secondPoint");
        // The arctangent is narrowed to float before scaling, so the result carries float
        // precision. Example: points (3,4) and (1,2) give slope 2/2 = 1, atan 0.785, times 180
        // over pi = 45.
        double atan = (float) Math.atan((firstPoint.getY() - secondPoint.getY()) / (firstPoint.getX() - secondPoint.getX())) * 180;
        double degrees = atan / Math.PI;
        double abs = Math.abs(degrees);
        return abs > 180 ? 360 - abs : abs;
    }

    public static final double jointAngle(@NotNull Landmark firstPoint, @NotNull Landmark midPoint, @NotNull Landmark lastPoint) {
        Intrinsics.checkNotNullParameter(firstPoint, "firstPoint");
        Intrinsics.checkNotNullParameter(midPoint, "midPoint");
        Intrinsics.checkNotNullParameter(lastPoint, "lastPoint");
        float atan2 = (float) Math.atan2(lastPoint.getY() - midPoint.getY(), lastPoint.getX() - midPoint.getX());
        double degrees = Math.toDegrees(atan2 - ((float) Math.atan2(firstPoint.getY() - midPoint.getY(), firstPoint.getX() - midPoint.getX())));
        double abs = Math.abs(degrees);
        // The difference of two atan2 values lies within 360 degrees, so folding anything above
        // 180 keeps the result in 0..180. Example: first at 170 degrees, last at -170 gives -340,
        // abs 340, folded to 20; swapping first and last yields the same value.
        return abs > 180 ? 360 - abs : abs;
    }

    /**
     * Bounds of all landmarks except those of the arms and hands.
     */
    @NotNull
    public static final RectF boundingBox(@NotNull List<Landmark> landmarks) {
        Intrinsics.checkNotNullParameter(landmarks, "landmarks");
        // Minimums start at Integer.MAX_VALUE as a float, so an empty list, or one holding only
        // excluded types, yields a RectF with left and top at that value and right and bottom at
        // 0.
        float minX = Integer.MAX_VALUE;
        float minY = minX;
        // Maximums start at 0, so right and bottom never fall below 0 even if every coordinate is
        // negative.
        float maxX = 0.0f;
        float maxY = 0.0f;
        for (Landmark landmark : landmarks) {
            // Shoulders and every type not among these ten are counted. Example: points (2,3),
            // (5,8) and a wrist at (9,1) give RectF(2, 3, 5, 8).
            if (!(landmark.getType() == LandmarkType.LEFT_ELBOW ||
                    landmark.getType() == LandmarkType.RIGHT_ELBOW ||
                    landmark.getType() == LandmarkType.LEFT_WRIST ||
                    landmark.getType() == LandmarkType.RIGHT_WRIST ||
                    landmark.getType() == LandmarkType.LEFT_PINKY ||
                    landmark.getType() == LandmarkType.RIGHT_PINKY ||
                    landmark.getType() == LandmarkType.LEFT_INDEX ||
                    landmark.getType() == LandmarkType.RIGHT_INDEX ||
                    landmark.getType() == LandmarkType.LEFT_THUMB ||
                    landmark.getType() == LandmarkType.RIGHT_THUMB)) {
                if (minX > landmark.getX()) {
                    minX = landmark.getX();
                }
                if (minY > landmark.getY()) {
                    minY = landmark.getY();
                }
                if (maxX < landmark.getX()) {
                    maxX = landmark.getX();
                }
                if (maxY < landmark.getY()) {
                    maxY = landmark.getY();
                }
            }
        }
        return new RectF(minX, minY, maxX, maxY);
    }
}
