/*
 * Tests whether a float point lies in an integer rectangle by building a Region from the rectangle
 * and checking the point's truncated coordinates.
 */
package com.dalnolin.fitkit.geometry;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RectHitTest {

    public static final boolean containsPoint(@NotNull PointF point, @NotNull Rect rect) {
        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(rect, "rect");
        // The (int) casts truncate toward zero, so point (9.9, 5) is tested as (9, 5) and falls
        // inside a rect spanning 0..10.
        return new Region(rect.left, rect.top, rect.right, rect.bottom).contains((int) point.x, (int) point.y);
    }

    public static final boolean containsPoint(@NotNull PointF point, int left, int top, int right, int bottom) {
        Intrinsics.checkNotNullParameter(point, "point");
        return containsPoint(point, new Rect(left, top, right, bottom));
    }
}
