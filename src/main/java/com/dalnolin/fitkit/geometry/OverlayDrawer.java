package com.dalnolin.fitkit.geometry;

import android.graphics.Canvas;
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

public final class OverlayDrawer {
    /**
     * Draws the detector box, then the box around the landmarks, coloured white when the pose
     * passes the same checks as isBoxValid and red otherwise. The caller's paint colour is changed
     * as a side effect.
     */
    public static final void drawPersonBox(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull RectF box, @NotNull List<Landmark> landmarks, @NotNull Paint paint) {
        // Starts valid and becomes true on the first failed check. Once set, the landmark loop
        // stops and the skeleton box is drawn red.
        boolean invalidTfpose = false;
        // -16711936 is opaque green as an ARGB int. The detector box is always drawn in green,
        // before any validity check.
        paint.setColor(-16711936);
        canvas.drawRect(view.translateX(box.left), view.translateY(box.top), view.translateX(box.right), view.translateY(box.bottom), paint);
        RectF tfBox = PoseGeometry.boundingBox(landmarks);
        float tfskeletonArea = Math.abs(view.translateX(tfBox.right) - view.translateX(tfBox.left)) * Math.abs(view.translateY(tfBox.bottom) - view.translateY(tfBox.top));
        float tfboxArea = Math.abs(view.translateX(box.right) - view.translateX(box.left)) * Math.abs(view.translateY(box.bottom) - view.translateY(box.top));
        // The detector box is rejected when its on-screen area is more than 20 times the
        // skeleton's. For example, a 400×500 box (200000) over a 100×90 skeleton (9000) gives
        // about 22, so the pose is marked invalid. A zero-area skeleton divides to Infinity in
        // float math and also fails; if both areas are zero the ratio is NaN and the check passes.
        if (tfboxArea / tfskeletonArea > 20.0f) {
            invalidTfpose = true;
        } else {
            // The colour is set to white only on this branch. It is the colour the skeleton bounds
            // use if every landmark passes; a failed area check goes straight to red.
            paint.setColor(-1);
            for (Landmark landmark : landmarks) {
                // A core landmark with low confidence, or a non-arm landmark outside the box, invalidates the pose
                if (((landmark.getType() == LandmarkType.NOSE || landmark.getType() == LandmarkType.LEFT_SHOULDER || landmark.getType() == LandmarkType.RIGHT_SHOULDER || landmark.getType() == LandmarkType.LEFT_HIP || landmark.getType() == LandmarkType.RIGHT_HIP || landmark.getType() == LandmarkType.LEFT_KNEE || landmark.getType() == LandmarkType.RIGHT_KNEE) && landmark.getScore() < 0.9f)
                        || !(landmark.getType() == LandmarkType.LEFT_ELBOW || landmark.getType() == LandmarkType.RIGHT_ELBOW || landmark.getType() == LandmarkType.LEFT_WRIST || landmark.getType() == LandmarkType.RIGHT_WRIST || landmark.getType() == LandmarkType.LEFT_PINKY || landmark.getType() == LandmarkType.RIGHT_PINKY || landmark.getType() == LandmarkType.LEFT_INDEX || landmark.getType() == LandmarkType.RIGHT_INDEX || landmark.getType() == LandmarkType.LEFT_THUMB || landmark.getType() == LandmarkType.RIGHT_THUMB
                        || RectHitTest.containsPoint(new PointF(view.translateX(landmark.getX()), view.scale(landmark.getY())), (int) Math.min(view.translateX(box.left), view.translateX(box.right)), (int) view.translateY(box.top), (int) Math.max(view.translateX(box.left), view.translateX(box.right)), (int) view.translateY(box.bottom)))) {
                    invalidTfpose = true;
                    break;
                }
            }
        }
        // Any failure overrides the colour with opaque red (-65536) on the shared paint. That red
        // stays on the paint the caller passed in after this method returns.
        if (invalidTfpose) {
            paint.setColor(-65536);
        }
        // With no landmarks there is no skeleton box to draw. Only the green detector box appears
        // in that case.
        if (!landmarks.isEmpty()) {
            canvas.drawRect(Math.min(view.translateX(tfBox.left), view.translateX(tfBox.right)), view.scale(tfBox.top), Math.max(view.translateX(tfBox.left), view.translateX(tfBox.right)), view.scale(tfBox.bottom), paint);
        }
    }

    /**
     * Draws nothing for an empty pose. Face and torso crossbars use whitePaint; each side's arm,
     * hand, torso edge and leg use leftPaint or rightPaint, so the two sides can be told apart.
     */
    public static final void drawSkeleton(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull Pose pose, @NotNull Paint whitePaint, @NotNull Paint leftPaint, @NotNull Paint rightPaint) {
        if (!pose.getLandmarks().isEmpty()) {
            Landmark landmark = pose.getLandmark(LandmarkType.NOSE);
            Landmark landmark2 = pose.getLandmark(LandmarkType.LEFT_EYE_INNER);
            Landmark landmark3 = pose.getLandmark(LandmarkType.LEFT_EYE);
            Landmark landmark4 = pose.getLandmark(LandmarkType.LEFT_EYE_OUTER);
            Landmark landmark5 = pose.getLandmark(LandmarkType.RIGHT_EYE_INNER);
            Landmark landmark6 = pose.getLandmark(LandmarkType.RIGHT_EYE);
            Landmark landmark7 = pose.getLandmark(LandmarkType.RIGHT_EYE_OUTER);
            Landmark landmark8 = pose.getLandmark(LandmarkType.LEFT_EAR);
            Landmark landmark9 = pose.getLandmark(LandmarkType.RIGHT_EAR);
            Landmark landmark10 = pose.getLandmark(LandmarkType.LEFT_MOUTH);
            Landmark landmark11 = pose.getLandmark(LandmarkType.RIGHT_MOUTH);
            Landmark landmark12 = pose.getLandmark(LandmarkType.LEFT_SHOULDER);
            Landmark landmark13 = pose.getLandmark(LandmarkType.RIGHT_SHOULDER);
            Landmark landmark14 = pose.getLandmark(LandmarkType.LEFT_ELBOW);
            Landmark landmark15 = pose.getLandmark(LandmarkType.RIGHT_ELBOW);
            Landmark landmark16 = pose.getLandmark(LandmarkType.LEFT_WRIST);
            Landmark landmark17 = pose.getLandmark(LandmarkType.RIGHT_WRIST);
            Landmark landmark18 = pose.getLandmark(LandmarkType.LEFT_HIP);
            Landmark landmark19 = pose.getLandmark(LandmarkType.RIGHT_HIP);
            Landmark landmark20 = pose.getLandmark(LandmarkType.LEFT_KNEE);
            Landmark landmark21 = pose.getLandmark(LandmarkType.RIGHT_KNEE);
            Landmark landmark22 = pose.getLandmark(LandmarkType.LEFT_ANKLE);
            Landmark landmark23 = pose.getLandmark(LandmarkType.RIGHT_ANKLE);
            Landmark landmark24 = pose.getLandmark(LandmarkType.LEFT_PINKY);
            Landmark landmark25 = pose.getLandmark(LandmarkType.RIGHT_PINKY);
            Landmark landmark26 = pose.getLandmark(LandmarkType.LEFT_INDEX);
            Landmark landmark27 = pose.getLandmark(LandmarkType.RIGHT_INDEX);
            Landmark landmark28 = pose.getLandmark(LandmarkType.LEFT_THUMB);
            Landmark landmark29 = pose.getLandmark(LandmarkType.RIGHT_THUMB);
            Landmark landmark30 = pose.getLandmark(LandmarkType.LEFT_HEEL);
            Landmark landmark31 = pose.getLandmark(LandmarkType.RIGHT_HEEL);
            Landmark landmark32 = pose.getLandmark(LandmarkType.LEFT_FOOT_INDEX);
            Landmark landmark33 = pose.getLandmark(LandmarkType.RIGHT_FOOT_INDEX);
            // Each eye chain runs from the nose through the inner, middle and outer eye to the
            // ear.
            drawBone(view, canvas, landmark, landmark2, whitePaint);
            drawBone(view, canvas, landmark2, landmark3, whitePaint);
            drawBone(view, canvas, landmark3, landmark4, whitePaint);
            drawBone(view, canvas, landmark4, landmark8, whitePaint);
            drawBone(view, canvas, landmark, landmark5, whitePaint);
            drawBone(view, canvas, landmark5, landmark6, whitePaint);
            drawBone(view, canvas, landmark6, landmark7, whitePaint);
            drawBone(view, canvas, landmark7, landmark9, whitePaint);
            drawBone(view, canvas, landmark10, landmark11, whitePaint);
            drawBone(view, canvas, landmark12, landmark13, whitePaint);
            drawBone(view, canvas, landmark18, landmark19, whitePaint);
            // Left side: shoulder to elbow to wrist, shoulder to hip to knee to ankle.
            drawBone(view, canvas, landmark12, landmark14, leftPaint);
            drawBone(view, canvas, landmark14, landmark16, leftPaint);
            drawBone(view, canvas, landmark12, landmark18, leftPaint);
            drawBone(view, canvas, landmark18, landmark20, leftPaint);
            drawBone(view, canvas, landmark20, landmark22, leftPaint);
            // The wrist links to the thumb, pinky and index, and the index links to the pinky to
            // close the hand outline.
            drawBone(view, canvas, landmark16, landmark28, leftPaint);
            drawBone(view, canvas, landmark16, landmark24, leftPaint);
            drawBone(view, canvas, landmark16, landmark26, leftPaint);
            drawBone(view, canvas, landmark26, landmark24, leftPaint);
            // Ankle to heel to foot index forms the foot.
            drawBone(view, canvas, landmark22, landmark30, leftPaint);
            drawBone(view, canvas, landmark30, landmark32, leftPaint);
            // These mirror the left-side bones exactly, using rightPaint.
            drawBone(view, canvas, landmark13, landmark15, rightPaint);
            drawBone(view, canvas, landmark15, landmark17, rightPaint);
            drawBone(view, canvas, landmark13, landmark19, rightPaint);
            drawBone(view, canvas, landmark19, landmark21, rightPaint);
            drawBone(view, canvas, landmark21, landmark23, rightPaint);
            drawBone(view, canvas, landmark17, landmark29, rightPaint);
            drawBone(view, canvas, landmark17, landmark25, rightPaint);
            drawBone(view, canvas, landmark17, landmark27, rightPaint);
            drawBone(view, canvas, landmark27, landmark25, rightPaint);
            drawBone(view, canvas, landmark23, landmark31, rightPaint);
            drawBone(view, canvas, landmark31, landmark33, rightPaint);
        }
    }

    public static final void drawPoints(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull List<Landmark> landmarks, @NotNull Paint paint) {
        for (Landmark landmark : landmarks) {
            // The 8 px radius is in canvas units and does not change with the view's scale.
            canvas.drawCircle(view.translateX(landmark.getX()), view.scale(landmark.getY()), 8.0f, paint);
        }
    }

    public static final void drawIndexLabel(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull PointF position, int index, @NotNull Paint paint) {
        canvas.drawText(String.valueOf(index), view.translateX(position.x), view.scale(position.y), paint);
    }

    public static final void drawScores(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull List<Landmark> landmarks, @NotNull Paint paint) {
        for (Landmark mediapipelandmark : landmarks) {
            // Locale.US keeps the decimal point a dot whatever the device locale; two decimals
            // turn 0.9 into "0.90".
            String format = String.format(Locale.US, "%.2f", Float.valueOf(mediapipelandmark.getScore()));
            canvas.drawText(format, view.translateX(mediapipelandmark.getX()), view.scale(mediapipelandmark.getY()), paint);
        }
    }

    /**
     * Both ends go through the same view mapping as the points, so bones meet the circles drawn by
     * drawPoints.
     */
    public static final void drawBone(@NotNull VisionView view, @NotNull Canvas canvas, @NotNull Landmark startLandmark, @NotNull Landmark endLandmark, @NotNull Paint paint) {
        canvas.drawLine(view.translateX(startLandmark.getX()), view.scale(startLandmark.getY()), view.translateX(endLandmark.getX()), view.scale(endLandmark.getY()), paint);
    }

    /**
     * Uses the same rules as the drawing in drawPersonBox without touching a canvas. An empty pose
     * is never valid, and the first failing landmark returns false at once.
     */
    public static final boolean isBoxValid(@NotNull VisionView view, @NotNull Pose pose, @NotNull RectF box) {
        if (pose.getLandmarks().isEmpty()) {
            return false;
        }
        RectF tfBox = PoseGeometry.boundingBox(pose.getLandmarks());
        float tfskeletonArea = Math.abs(view.translateX(tfBox.right) - view.translateX(tfBox.left)) * Math.abs(view.translateY(tfBox.bottom) - view.translateY(tfBox.top));
        float tfboxArea = Math.abs(view.translateX(box.right) - view.translateX(box.left)) * Math.abs(view.translateY(box.bottom) - view.translateY(box.top));
        // The threshold must stay equal to the one in drawPersonBox so that the colour drawn
        // matches this result.
        if (tfboxArea / tfskeletonArea > 20.0f) {
            return false;
        }
        for (Landmark landmark : pose.getLandmarks()) {
            // A core landmark with low confidence, or a non-arm landmark outside the box, invalidates the pose
            if (((landmark.getType() == LandmarkType.NOSE || landmark.getType() == LandmarkType.LEFT_SHOULDER || landmark.getType() == LandmarkType.RIGHT_SHOULDER || landmark.getType() == LandmarkType.LEFT_HIP || landmark.getType() == LandmarkType.RIGHT_HIP || landmark.getType() == LandmarkType.LEFT_KNEE || landmark.getType() == LandmarkType.RIGHT_KNEE) && landmark.getScore() < 0.9f)
                    || !(landmark.getType() == LandmarkType.LEFT_ELBOW || landmark.getType() == LandmarkType.RIGHT_ELBOW || landmark.getType() == LandmarkType.LEFT_WRIST || landmark.getType() == LandmarkType.RIGHT_WRIST || landmark.getType() == LandmarkType.LEFT_PINKY || landmark.getType() == LandmarkType.RIGHT_PINKY || landmark.getType() == LandmarkType.LEFT_INDEX || landmark.getType() == LandmarkType.RIGHT_INDEX || landmark.getType() == LandmarkType.LEFT_THUMB || landmark.getType() == LandmarkType.RIGHT_THUMB
                    || RectHitTest.containsPoint(new PointF(view.translateX(landmark.getX()), view.scale(landmark.getY())), (int) Math.min(view.translateX(box.left), view.translateX(box.right)), (int) view.translateY(box.top), (int) Math.max(view.translateX(box.left), view.translateX(box.right)), (int) view.translateY(box.bottom)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opaque white, 10 px, stroke only. This is the style for outlined rectangles.
     */
    @NotNull
    public static final Paint createStrokePaint() {
        Paint paintt = new Paint();
        paintt.setAntiAlias(true);
        paintt.setFilterBitmap(true);
        paintt.setStrokeWidth(10.0f);
        paintt.setColor(-1);
        paintt.setStyle(Paint.Style.STROKE);
        return paintt;
    }

    /**
     * Opaque green, 10 px. The style is left at the Paint default (fill).
     */
    @NotNull
    public static final Paint createGreenPaint() {
        Paint paintt = new Paint();
        paintt.setAntiAlias(true);
        paintt.setFilterBitmap(true);
        paintt.setStrokeWidth(10.0f);
        paintt.setColor(-16711936);
        return paintt;
    }

    /**
     * -256 is opaque yellow, otherwise the same as the green paint.
     */
    @NotNull
    public static final Paint createYellowPaint() {
        Paint paintt = new Paint();
        paintt.setAntiAlias(true);
        paintt.setFilterBitmap(true);
        paintt.setStrokeWidth(10.0f);
        paintt.setColor(-256);
        return paintt;
    }

    /**
     * Large red text at 300 px with a black shadow of radius 5 and no offset, so it shows on light
     * and dark frames.
     */
    @NotNull
    public static final Paint createRedTextPaint() {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(-65536);
        textPaint.setTextSize(300.0f);
        textPaint.setShadowLayer(5.0f, 0.0f, 0.0f, -16777216);
        return textPaint;
    }

    /**
     * White 30 px text, sized for the small index and score labels.
     */
    @NotNull
    public static final Paint createLabelPaint() {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setStrokeWidth(10.0f);
        textPaint.setColor(-1);
        textPaint.setTextSize(30.0f);
        return textPaint;
    }
}
