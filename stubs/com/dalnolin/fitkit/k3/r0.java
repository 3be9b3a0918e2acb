// Stand-in for the video player library's media item: the address of what to play.
package com.dalnolin.fitkit.k3;

import android.net.Uri;

public final class r0 {
    public final Uri uri;

    private r0(Uri uri) {
        this.uri = uri;
    }

    public static r0 b(Uri uri) {
        return new r0(uri);
    }

    public static r0 c(String uri) {
        return new r0(Uri.parse(uri));
    }
}
