// Stand-in for the video player library's playback error.
package com.dalnolin.fitkit.k3;

public final class n extends Exception {
    public n(String message) {
        super(message);
    }
}
