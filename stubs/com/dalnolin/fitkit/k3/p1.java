// Stand-in for the video player library's player: a plain player that decodes nothing. Once prepared with a
// media item it plays when asked (a file that is missing fails), telling its listeners on the main thread.
package com.dalnolin.fitkit.k3;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalnolin.fitkit.a5.m;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class p1 implements f1 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<f1.a> listeners = new ArrayList<>();
    private final List<m> videoListeners = new ArrayList<>();
    private r0 mediaItem;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean playing;

    public static Builder b(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public Builder v(k loadControl) {
            return this;
        }

        public p1 u() {
            return new p1();
        }
    }

    public void v(f1.a listener) {
        listeners.add(listener);
    }

    public void q(f1.a listener) {
        listeners.remove(listener);
    }

    public void B(m listener) {
        videoListeners.add(listener);
    }

    public void D(m listener) {
        videoListeners.remove(listener);
    }

    /** Sets what to play. */
    public void X(r0 item) {
        mediaItem = item;
        prepared = false;
    }

    /** Replaces what to play. */
    public void b0(r0 item) {
        X(item);
        setPlaying(false);
    }

    public void y(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        update();
    }

    public void prepare() {
        Uri uri = mediaItem == null ? null : mediaItem.uri;
        // Only a null item or a missing file fails; the library also fails on media it cannot
        // load.
        if (uri == null || ("file".equals(uri.getScheme()) && !new File(uri.getPath()).exists())) {
            n error = new n("cannot open " + uri);
            main.post(() -> {
                for (f1.a listener : new ArrayList<>(listeners)) {
                    listener.O(error);
                }
            });
            return;
        }
        // Playing never ends here; the library's player stops at the end of the media.
        prepared = true;
        update();
    }

    /** Plays once prepared. */
    public void a0() {
        y(true);
    }

    /** Stops playing; a new prepare is needed to play again. */
    public void d0() {
        prepared = false;
        setPlaying(false);
    }

    public void S0() {
        d0();
        listeners.clear();
        videoListeners.clear();
    }

    public boolean isPlaying() {
        return playing;
    }

    private void update() {
        setPlaying(prepared && playWhenReady);
    }

    private void setPlaying(boolean playing) {
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        main.post(() -> {
            for (f1.a listener : new ArrayList<>(listeners)) {
                listener.V(playing);
            }
        });
    }
}
