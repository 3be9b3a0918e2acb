// Stand-in for the video player library's video listener; the plain player decodes no video, so it never calls it.
package com.dalnolin.fitkit.a5;

public interface m {
    default void c(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
}
