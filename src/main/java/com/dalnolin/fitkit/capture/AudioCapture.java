/*
 * Records 16-bit PCM from the microphone on its own HandlerThread and passes each buffer to a
 * CaptureConfig.FrameListener, tagged FrameKind.AUDIO. The outer class starts that thread lazily,
 * builds an AudioCaptureHandler on its looper and forwards start, pause, resume and stop to it.
 * startCapture starts recording and posts one read message. Each readBuffer call then posts the
 * next one while isRecording is set, so reads form a loop on the handler thread. Pausing drops the
 * data that is read and does not advance the timestamp, while stopping clears the flag and
 * releases the recorder.
 */
package com.dalnolin.fitkit.capture;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import kotlin.Lazy;
import kotlin.LazyKt;
import com.dalnolin.fitkit.frame.FrameKind;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.nio.ByteBuffer;

/** Reads microphone audio on its own handler thread and hands the PCM buffers to a frame listener. */
public final class AudioCapture {
  /**
   * The constructor reads this value first, which creates and starts the thread; the lazy belongs
   * to each instance, so each AudioCapture gets its own thread.
   */
  public final Lazy renderThread = LazyKt.lazy(RenderThreadProvider.INSTANCE);
  public final AudioCaptureHandler handler;

  @SuppressLint("MissingPermission")
  public static final class AudioCaptureHandler extends Handler {
    public final int sampleRate;
    public final int channelCount;
    /** When set, the captured bytes are replaced with zeros before they are passed on. */
    public final boolean fillSilence;
    public final CaptureConfig.FrameListener listener;
    public final Lazy channelConfig;
    public final Lazy bufferSize;
    public final Lazy audioRecord;
    /**
     * Both flags are volatile because start, stop, pause and resume may run on another thread
     * while readBuffer checks the flags on the handler thread.
     */
    public volatile boolean isRecording;
    public volatile boolean isPaused;
    /**
     * Presentation time of the next delivered buffer: it starts at zero and grows only by the
     * length of the buffers actually delivered, so paused spans leave no gap.
     */
    public long timestampUs;

    public AudioCaptureHandler(
        final Looper looper,
        final int sampleRate,
        final int channelCount,
        final boolean fillSilence,
        final CaptureConfig.FrameListener onFrameAvailableListener) {
      super(looper);
      this.sampleRate = sampleRate;
      this.channelCount = channelCount;
      this.fillSilence = fillSilence;
      this.listener = onFrameAvailableListener;
      // Any channel count other than 1 is recorded as stereo.
      this.channelConfig = LazyKt.lazy(() -> channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
      // The platform's minimum buffer size sets both the recorder's buffer and the size of each
      // read.
      this.bufferSize = LazyKt.lazy(() -> AudioRecord.getMinBufferSize(sampleRate, getChannelConfig(), AudioFormat.ENCODING_PCM_16BIT));
      // The recorder is built on first use, which is normally the startCapture call on the
      // caller's thread.
      this.audioRecord = LazyKt.lazy(() -> new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, getChannelConfig(), AudioFormat.ENCODING_PCM_16BIT, getBufferSize()));
    }

    public int getChannelConfig() {
      return ((Number) channelConfig.getValue()).intValue();
    }

    public int getBufferSize() {
      return ((Number) bufferSize.getValue()).intValue();
    }

    public AudioRecord getAudioRecord() {
      return (AudioRecord) audioRecord.getValue();
    }

    /** Duration in microseconds of the given number of 16-bit samples over all channels. */
    public long durationMicros(final int sampleCount) {
      // Example: 1764 samples at 44100 Hz stereo give 1e6 * 1764 / 88200 = 20000 µs; the math is
      // done in float and then truncated.
      return (long) ((1000000.0f * sampleCount) / ((float) sampleRate * channelCount));
    }

    @Override
    public void handleMessage(final Message msg) {
      if (msg.what == 0) {
        readBuffer();
      }
    }

    public void scheduleRead() {
      sendMessage(obtainMessage(0, 1.0f / sampleRate));
    }

    public void readBuffer() {
      // Each read gets a fresh direct buffer, so a buffer already handed to the listener is not
      // overwritten by later reads.
      final ByteBuffer buffer = ByteBuffer.allocateDirect(getBufferSize());
      final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      buffer.clear();
      final int read = getAudioRecord().read(buffer, getBufferSize());
      if (read > 0 && !isPaused) {
        if (fillSilence) {
          buffer.clear();
          // Zeros overwrite the bytes just read, so the content is muted while the length and
          // timing stay the same.
          buffer.put(new byte[read]);
        }
        // AudioRecord.read leaves the buffer position unchanged, so setting the position to the
        // byte count and then flipping limits the buffer to the bytes read.
        buffer.position(read);
        buffer.flip();
        info.set(0, read, timestampUs, 0);
        // read counts bytes; halving it gives the number of 16-bit samples across all channels.
        timestampUs += durationMicros(read / 2);
        listener.onFrameAvailable(buffer, info, FrameKind.AUDIO);
      } else if (read == 0) {
        info.set(0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        listener.onFrameAvailable(buffer, info, FrameKind.AUDIO);
      }
      // Reads that fail or happen while paused still queue another read, as long as isRecording is
      // set.
      if (isRecording) {
        scheduleRead();
      }
    }

    public void pause() {
      isPaused = true;
    }

    public void resume() {
      isPaused = false;
    }

    public void startCapture() {
      // Recording starts before the first read is queued, and the flag is set before it, so the
      // first read already queues the next one.
      getAudioRecord().startRecording();
      isRecording = true;
      scheduleRead();
    }

    public void stopCapture() {
      // Clearing the flag lets at most the read already in progress finish; a read after the
      // release returns an error code and queues no other.
      getAudioRecord().stop();
      isRecording = false;
      getAudioRecord().release();
    }
  }

  public static final class RenderThreadProvider extends Lambda<HandlerThread> implements Function0<HandlerThread> {
    public static final RenderThreadProvider INSTANCE = new RenderThreadProvider();

    public RenderThreadProvider() {
      super(0);
    }

    @Override
    public HandlerThread invoke() {
      HandlerThread thread = new HandlerThread("Sound2Video.RenderThread");
      // The thread is started here so that getLooper returns a working looper for the handler.
      thread.start();
      return thread;
    }
  }

  public HandlerThread getRenderThread() {
    return (HandlerThread) renderThread.getValue();
  }

  public AudioCapture(
      final int sampleRate,
      final int channelCount,
      final boolean fillSilence,
      final CaptureConfig.FrameListener onFrameAvailableListener) {
    this.handler = new AudioCaptureHandler(
        getRenderThread().getLooper(),
        sampleRate,
        channelCount,
        fillSilence,
        onFrameAvailableListener);
  }

  public void start() {
    handler.startCapture();
  }

  public void pause() {
    handler.pause();
  }

  public void resume() {
    handler.resume();
  }

  public void stop() {
    handler.stopCapture();
  }
}
