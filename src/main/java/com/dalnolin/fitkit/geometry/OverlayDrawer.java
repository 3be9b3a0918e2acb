/*
 * Draws pose-detection overlays onto an Android Canvas: a detector rectangle, a box around the
 * skeleton coloured by a validity test, bones between fixed landmark pairs, landmark dots, index
 * labels and confidence scores. Every coordinate is mapped through the VisionView, with x always
 * going through translateX and y going through either translateY or scale depending on the call.
 * isBoxValid applies the same validity rule as drawPersonBox but only returns the verdict, so the
 * two must change together. The factory methods build ready-configured Paint objects for these
 * calls, and drawPersonBox changes the colour of the paint it is given.
 */
package com.dalnolin.fitkit.geometry;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.dalnolin.fitkit.VisionView;
import com.dalnolin.fitkit.heuristics.Landmark;
import com.dalnolin.fitkit.heuristics.LandmarkType;
import com.dalnolin.fitkit.heuristics.Pose;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless holder of static helpers; all state lives in the Canvas, VisionView and Paint
 * arguments passed to each call.
 */
public final class OverlayDrawer {
    /**
     * Draws the detector box, then the skeleton's bounding box in white if the pose passes and red
     * if it fails. The test mirrors isBoxValid step for step. The order matters: green is set
     * before the first draw, and white is set only in the passing branch.
     */
    public static final void drawPersonBox(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull RectF box, @NotNull List<Landmark> landmarks, @NotNull Paint paint) {
        boolean invalidPose = false;
        // The detector box is always drawn in green, before any validity check.
        paint.setColor(Color.GREEN);
        canvas.drawRect(view.translateX(box.left), view.translateY(box.top), view.translateX(box.right), view.translateY(box.bottom), paint);
        // The bounding box is computed even when the list is empty; only the final skeleton-box
        // draw is guarded by isEmpty.
        RectF skeletonBox = PoseGeometry.boundingBox(landmarks);
        // Both areas are measured after mapping to view coordinates, and abs keeps widths positive
        // if the mapping reverses an axis.
        float skeletonArea = Math.abs(view.translateX(skeletonBox.right) - view.translateX(skeletonBox.left)) * Math.abs(view.translateY(skeletonBox.bottom) - view.translateY(skeletonBox.top));
        float boxArea = Math.abs(view.translateX(box.right) - view.translateX(box.left)) * Math.abs(view.translateY(box.bottom) - view.translateY(box.top));
        // Example: a 400 by 600 detector box (240000) over a 100 by 100 skeleton (10000) gives 24,
        // which is above 20, so the pose is invalid. A zero skeleton area with a nonzero box gives
        // float infinity, which is also invalid. If both areas are zero the result is NaN, which
        // compares false, so the code falls through to the landmark loop.
        if (boxArea / skeletonArea > 20.0f) {
            invalidPose = true;
        } else {
            // White is set only here, so when the ratio test fails the paint is still green until
            // the red override below.
            paint.setColor(Color.WHITE);
            // The loop stops at the first failing landmark, and later landmarks are not checked.
            // For the hit test, the point's x goes through translateX and its y through scale,
            // while the box edges use translateX and translateY. The box bounds are truncated to
            // int, and min/max puts the smaller translated x on the left.
            for (Landmark landmark : landmarks) {
                // A core landmark with low confidence, or a non-arm landmark outside the box, invalidates the pose
                if (((landmark.getType() == LandmarkType.NOSE || landmark.getType() == LandmarkType.LEFT_SHOULDER || landmark.getType() == LandmarkType.RIGHT_SHOULDER || landmark.getType() == LandmarkType.LEFT_HIP || landmark.getType() == LandmarkType.RIGHT_HIP || landmark.getType() == LandmarkType.LEFT_KNEE || landmark.getType() == LandmarkType.RIGHT_KNEE) && landmark.getScore() < 0.9f)
                        || !(landmark.getType() == LandmarkType.LEFT_ELBOW || landmark.getType() == LandmarkType.RIGHT_ELBOW || landmark.getType() == LandmarkType.LEFT_WRIST || landmark.getType() == LandmarkType.RIGHT_WRIST || landmark.getType() == LandmarkType.LEFT_PINKY || landmark.getType() == LandmarkType.RIGHT_PINKY || landmark.getType() == LandmarkType.LEFT_INDEX || landmark.getType() == LandmarkType.RIGHT_INDEX || landmark.getType() == LandmarkType.LEFT_THUMB || landmark.getType() == LandmarkType.RIGHT_THUMB
                        || RectHitTest.containsPoint(new PointF(view.translateX(landmark.getX()), view.scale(landmark.getY())), (int) Math.min(view.translateX(box.left), view.translateX(box.right)), (int) view.translateY(box.top), (int) Math.max(view.translateX(box.left), view.translateX(box.right)), (int) view.translateY(box.bottom)))) {
                    invalidPose = true;
                    break;
                }
            }
        }
        // Any failure overrides the colour with opaque red on the shared paint. That red
        // stays on the paint the caller passed in after this method returns.
        if (invalidPose) {
            paint.setColor(Color.RED);
        }
        // With an empty list no skeleton box is drawn, but the green detector box has already been
        // drawn and the paint is left white, or red if the ratio test failed.
        if (!landmarks.isEmpty()) {
            // The x edges are ordered with min/max as in the hit test, and y uses scale, the same
            // mapping applied to landmark points.
            canvas.drawRect(Math.min(view.translateX(skeletonBox.left), view.translateX(skeletonBox.right)), view.scale(skeletonBox.top), Math.max(view.translateX(skeletonBox.left), view.translateX(skeletonBox.right)), view.scale(skeletonBox.bottom), paint);
        }
    }

    /**
     * Draws 33 bones between fixed landmark pairs. The face chain, mouth, shoulder line and hip
     * line use whitePaint. Each side's arm, torso edge, leg, hand and foot use leftPaint or
     * rightPaint.
     */
    public static final void drawSkeleton(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull Pose pose, @NotNull Paint whitePaint, @NotNull Paint leftPaint, @NotNull Paint rightPaint) {
        // For an empty landmark list, both the lookups and all drawing are skipped.
        if (!pose.getLandmarks().isEmpty()) {
            Landmark nose = pose.getLandmark(LandmarkType.NOSE);
            Landmark leftEyeInner = pose.getLandmark(LandmarkType.LEFT_EYE_INNER);
            Landmark leftEye = pose.getLandmark(LandmarkType.LEFT_EYE);
            Landmark leftEyeOuter = pose.getLandmark(LandmarkType.LEFT_EYE_OUTER);
            Landmark rightEyeInner = pose.getLandmark(LandmarkType.RIGHT_EYE_INNER);
            Landmark rightEye = pose.getLandmark(LandmarkType.RIGHT_EYE);
            Landmark rightEyeOuter = pose.getLandmark(LandmarkType.RIGHT_EYE_OUTER);
            Landmark leftEar = pose.getLandmark(LandmarkType.LEFT_EAR);
            Landmark rightEar = pose.getLandmark(LandmarkType.RIGHT_EAR);
            Landmark leftMouth = pose.getLandmark(LandmarkType.LEFT_MOUTH);
            Landmark rightMouth = pose.getLandmark(LandmarkType.RIGHT_MOUTH);
            Landmark leftShoulder = pose.getLandmark(LandmarkType.LEFT_SHOULDER);
            Landmark rightShoulder = pose.getLandmark(LandmarkType.RIGHT_SHOULDER);
            Landmark leftElbow = pose.getLandmark(LandmarkType.LEFT_ELBOW);
            Landmark rightElbow = pose.getLandmark(LandmarkType.RIGHT_ELBOW);
            Landmark leftWrist = pose.getLandmark(LandmarkType.LEFT_WRIST);
            Landmark rightWrist = pose.getLandmark(LandmarkType.RIGHT_WRIST);
            Landmark leftHip = pose.getLandmark(LandmarkType.LEFT_HIP);
            Landmark rightHip = pose.getLandmark(LandmarkType.RIGHT_HIP);
            Landmark leftKnee = pose.getLandmark(LandmarkType.LEFT_KNEE);
            Landmark rightKnee = pose.getLandmark(LandmarkType.RIGHT_KNEE);
            Landmark leftAnkle = pose.getLandmark(LandmarkType.LEFT_ANKLE);
            Landmark rightAnkle = pose.getLandmark(LandmarkType.RIGHT_ANKLE);
            Landmark leftPinky = pose.getLandmark(LandmarkType.LEFT_PINKY);
            Landmark rightPinky = pose.getLandmark(LandmarkType.RIGHT_PINKY);
            Landmark leftIndex = pose.getLandmark(LandmarkType.LEFT_INDEX);
            Landmark rightIndex = pose.getLandmark(LandmarkType.RIGHT_INDEX);
            Landmark leftThumb = pose.getLandmark(LandmarkType.LEFT_THUMB);
            Landmark rightThumb = pose.getLandmark(LandmarkType.RIGHT_THUMB);
            Landmark leftHeel = pose.getLandmark(LandmarkType.LEFT_HEEL);
            Landmark rightHeel = pose.getLandmark(LandmarkType.RIGHT_HEEL);
            Landmark leftFootIndex = pose.getLandmark(LandmarkType.LEFT_FOOT_INDEX);
            Landmark rightFootIndex = pose.getLandmark(LandmarkType.RIGHT_FOOT_INDEX);
            // Canvas draws in call order, so where bones overlap, the later side-coloured limbs
            // paint over the white face and cross-body lines.
            drawBone(view, canvas, nose, leftEyeInner, whitePaint);
            drawBone(view, canvas, leftEyeInner, leftEye, whitePaint);
            drawBone(view, canvas, leftEye, leftEyeOuter, whitePaint);
            drawBone(view, canvas, leftEyeOuter, leftEar, whitePaint);
            drawBone(view, canvas, nose, rightEyeInner, whitePaint);
            drawBone(view, canvas, rightEyeInner, rightEye, whitePaint);
            drawBone(view, canvas, rightEye, rightEyeOuter, whitePaint);
            drawBone(view, canvas, rightEyeOuter, rightEar, whitePaint);
            drawBone(view, canvas, leftMouth, rightMouth, whitePaint);
            drawBone(view, canvas, leftShoulder, rightShoulder, whitePaint);
            drawBone(view, canvas, leftHip, rightHip, whitePaint);
            drawBone(view, canvas, leftShoulder, leftElbow, leftPaint);
            drawBone(view, canvas, leftElbow, leftWrist, leftPaint);
            drawBone(view, canvas, leftShoulder, leftHip, leftPaint);
            drawBone(view, canvas, leftHip, leftKnee, leftPaint);
            drawBone(view, canvas, leftKnee, leftAnkle, leftPaint);
            drawBone(view, canvas, leftWrist, leftThumb, leftPaint);
            drawBone(view, canvas, leftWrist, leftPinky, leftPaint);
            drawBone(view, canvas, leftWrist, leftIndex, leftPaint);
            drawBone(view, canvas, leftIndex, leftPinky, leftPaint);
            drawBone(view, canvas, leftAnkle, leftHeel, leftPaint);
            drawBone(view, canvas, leftHeel, leftFootIndex, leftPaint);
            drawBone(view, canvas, rightShoulder, rightElbow, rightPaint);
            drawBone(view, canvas, rightElbow, rightWrist, rightPaint);
            drawBone(view, canvas, rightShoulder, rightHip, rightPaint);
            drawBone(view, canvas, rightHip, rightKnee, rightPaint);
            drawBone(view, canvas, rightKnee, rightAnkle, rightPaint);
            drawBone(view, canvas, rightWrist, rightThumb, rightPaint);
            drawBone(view, canvas, rightWrist, rightPinky, rightPaint);
            drawBone(view, canvas, rightWrist, rightIndex, rightPaint);
            drawBone(view, canvas, rightIndex, rightPinky, rightPaint);
            drawBone(view, canvas, rightAnkle, rightHeel, rightPaint);
            drawBone(view, canvas, rightHeel, rightFootIndex, rightPaint);
        }
    }

    /**
     * Draws a circle of radius 8 at each landmark, using the same mapping as drawBone so dots sit
     * on bone ends. Whether the circle is filled or a ring depends on the paint's style.
     */
    public static final void drawPoints(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull List<Landmark> landmarks, @NotNull Paint paint) {
        for (Landmark landmark : landmarks) {
            canvas.drawCircle(view.translateX(landmark.getX()), view.scale(landmark.getY()), 8.0f, paint);
        }
    }

    /**
     * Draws the integer as text, with its baseline-left origin at the mapped position. The
     * position is in the same source coordinates as the landmarks.
     */
    public static final void drawIndexLabel(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull PointF position, int index, @NotNull Paint paint) {
        canvas.drawText(String.valueOf(index), view.translateX(position.x), view.scale(position.y), paint);
    }

    public static final void drawScores(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull List<Landmark> landmarks, @NotNull Paint paint) {
        for (Landmark landmark : landmarks) {
            // Locale.US fixes the decimal separator as a period on any device; for example, a
            // score of 0.876 is drawn as "0.88".
            String format = String.format(Locale.US, "%.2f", Float.valueOf(landmark.getScore()));
            canvas.drawText(format, view.translateX(landmark.getX()), view.scale(landmark.getY()), paint);
        }
    }

    /**
     * x goes through translateX and y through scale, matching drawPoints and drawScores, so lines,
     * dots and text line up.
     */
    public static final void drawBone(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull Landmark startLandmark, @NotNull Landmark endLandmark, @NotNull Paint paint) {
        canvas.drawLine(view.translateX(startLandmark.getX()), view.scale(startLandmark.getY()), view.translateX(endLandmark.getX()), view.scale(endLandmark.getY()), paint);
    }

    /**
     * Same rules as drawPersonBox, but it returns false at the first failure. An empty landmark
     * list is rejected here before any bounding box is computed, whereas drawPersonBox still runs
     * the ratio test on an empty list.
     */
    public static final boolean isBoxValid(@NotNull VisionView view, @NotNull Pose pose, @NotNull RectF box) {
        if (pose.getLandmarks().isEmpty()) {
            return false;
        }
        RectF skeletonBox = PoseGeometry.boundingBox(pose.getLandmarks());
        float skeletonArea = Math.abs(view.translateX(skeletonBox.right) - view.translateX(skeletonBox.left)) * Math.abs(view.translateY(skeletonBox.bottom) - view.translateY(skeletonBox.top));
        float boxArea = Math.abs(view.translateX(box.right) - view.translateX(box.left)) * Math.abs(view.translateY(box.bottom) - view.translateY(box.top));
        // If both areas are zero the ratio is NaN and this test passes, so the landmark loop
        // decides.
        if (boxArea / skeletonArea > 20.0f) {
            return false;
        }
        // Each landmark gets the same low-score and hit-test checks as in drawPersonBox, including
        // the int-truncated box bounds.
        for (Landmark landmark : pose.getLandmarks()) {
            // A core landmark with low confidence, or a non-arm landmark outside the box, invalidates the pose
            if (((landmark.getType() == LandmarkType.NOSE || landmark.getType() == LandmarkType.LEFT_SHOULDER || landmark.getType() == LandmarkType.RIGHT_SHOULDER || landmark.getType() == LandmarkType.LEFT_HIP || landmark.getType() == LandmarkType.RIGHT_HIP || landmark.getType() == LandmarkType.LEFT_KNEE || landmark.getType() == LandmarkType.RIGHT_KNEE) && landmark.getScore() < 0.9f)
                    || !(landmark.getType() == LandmarkType.LEFT_ELBOW || landmark.getType() == LandmarkType.RIGHT_ELBOW || landmark.getType() == LandmarkType.LEFT_WRIST || landmark.getType() == LandmarkType.RIGHT_WRIST || landmark.getType() == LandmarkType.LEFT_PINKY || landmark.getType() == LandmarkType.RIGHT_PINKY || landmark.getType() == LandmarkType.LEFT_INDEX || landmark.getType() == LandmarkType.RIGHT_INDEX || landmark.getType() == LandmarkType.LEFT_THUMB || landmark.getType() == LandmarkType.RIGHT_THUMB
                    || RectHitTest.containsPoint(new PointF(view.translateX(landmark.getX()), view.scale(landmark.getY())), (int) Math.min(view.translateX(box.left), view.translateX(box.right)), (int) view.translateY(box.top), (int) Math.max(view.translateX(box.left), view.translateX(box.right)), (int) view.translateY(box.bottom)))) {
                return false;
            }
        }
        // Reached only when the ratio is not above 20 and every landmark passes.
        return true;
    }

    @NotNull
    public static final Paint createStrokePaint() {
        // This is the only factory that sets STROKE, so rectangles and circles drawn with it are
        // outlines 10 wide.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStrokeWidth(10.0f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    @NotNull
    public static final Paint createGreenPaint() {
        // Style stays at Paint's default FILL, so rectangles and circles drawn with this paint are
        // solid. The width of 10 still applies to lines.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStrokeWidth(10.0f);
        paint.setColor(Color.GREEN);
        return paint;
    }

    /**
     * Opaque yellow, otherwise the same as the green paint.
     */
    @NotNull
    public static final Paint createYellowPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStrokeWidth(10.0f);
        paint.setColor(Color.YELLOW);
        return paint;
    }

    @NotNull
    public static final Paint createRedTextPaint() {
        // Large 300-unit red text. The black shadow with zero offset and radius 5 forms a dark
        // halo that keeps the glyphs readable on any background.
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(300.0f);
        textPaint.setShadowLayer(5.0f, 0.0f, 0.0f, Color.BLACK);
        return textPaint;
    }

    @NotNull
    public static final Paint createLabelPaint() {
        // White 30-unit text for labels and scores. The stroke width only affects lines or
        // non-fill styles.
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setStrokeWidth(10.0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30.0f);
        return textPaint;
    }
}
