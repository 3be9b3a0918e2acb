/*
 * Abstract base for a camera capture setup: it stores the frame size, orientation, camera
 * characteristics, surface view and frame listener given at construction, without checking them.
 * The lifecycle, surface and bitmap callbacks do nothing by default, so a subclass overrides only
 * the ones it needs. Subclasses must supply the target surfaces and build the capture and record
 * requests for a given session.
 */
package com.dalnolin.fitkit.capture;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaCodec;
import android.util.Size;
import android.view.Surface;

import com.dalnolin.fitkit.frame.FrameKind;
import com.dalnolin.fitkit.view.SurfaceHolderView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Base for camera capture setups: keeps the frame size, orientation, camera characteristics,
 * surface view and frame listener. Subclasses build the capture and record requests and list
 * the target surfaces; frames are handed to the {@link FrameListener}.
 */
public abstract class CaptureConfig {
  public final int width;
  public final int height;
  public final int orientation;
  public final CameraCharacteristics characteristics;
  public final SurfaceHolderView surfaceView;
  public final FrameListener frameListener;

  public CaptureConfig(
      final int width,
      final int height,
      final int orientation,
      final CameraCharacteristics cameraCharacteristics,
      final SurfaceHolderView surfaceView,
      final FrameListener onFrameAvailableListener) {
    this.width = width;
    this.height = height;
    this.orientation = orientation;
    this.characteristics = cameraCharacteristics;
    this.surfaceView = surfaceView;
    this.frameListener = onFrameAvailableListener;
  }

  /**
   * These are empty defaults, so a subclass that does not react to a lifecycle stage can leave it
   * alone.
   */
  public void onCreate() {}
  public void onStart() {}
  public void onResume() {}
  public void onPause() {}
  public void onStop() {}
  public void onDestroy() {}
  public void onRelease() {}

  /**
   * Surface, preview size, encoder surface and bitmap changes are ignored unless a subclass
   * overrides these methods.
   */
  public void onSurfaceChanged(final Surface surface) {}
  public void onPreviewSizeChanged(final Size previewSize) {}
  public void onEncoderSurfaceChanged(final Surface encoderSurface) {}
  public void onBitmapUpdated(final Bitmap bitmap) {}
  public void onFrameBitmap(final Bitmap bitmap) {}
  public void onBitmapCaptured(final Bitmap bitmap) {}

  public abstract List<Surface> getSurfaces();
  /**
   * Both request builders are declared to throw CameraAccessException, so callers must handle it.
   */
  public abstract CaptureRequest createCaptureRequest(
          final CameraCaptureSession session) throws CameraAccessException;
  public abstract CaptureRequest createRecordRequest(
          final CameraCaptureSession session) throws CameraAccessException;

  public interface FrameListener {
    /**
     * AudioCapture calls this form with PCM data, its BufferInfo and FrameKind.AUDIO, and also
     * uses it for the empty end-of-stream buffer.
     */
    void onFrameAvailable(final ByteBuffer buffer, final MediaCodec.BufferInfo info, final FrameKind frameKind);
    /**
     * This form carries only the frame kind, with no data or timing.
     */
    void onFrameAvailable(final FrameKind frameKind);
  }
}
