// Stand-in for the video player library's player interface and its event listener.
package com.dalnolin.fitkit.k3;

public interface f1 {
    /** Told when playback fails and when it starts or stops playing. */
    interface a {
        default void O(n error) {}

        default void V(boolean isPlaying) {}
    }
}
