// Stand-in for a component of the SDKs' runtime: the config processor over the shared configuration.
package com.dalnolin.fitkit.h7;

import com.dalnolin.fitkit.j7.i;

public final class a {
    public final i config;

    public a(i config) {
        this.config = config;
    }
}
