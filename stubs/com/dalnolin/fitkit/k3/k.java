// Stand-in for the video player library's load control and its builder; the plain player buffers nothing.
package com.dalnolin.fitkit.k3;

public final class k {
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public Builder b(boolean prioritizeTime) {
            return this;
        }

        public k a() {
            return new k();
        }
    }
}
