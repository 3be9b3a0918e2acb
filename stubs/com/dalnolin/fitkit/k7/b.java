// Stand-in for a component of the SDKs' runtime: the network client over the shared configuration.
package com.dalnolin.fitkit.k7;

import com.dalnolin.fitkit.j7.i;

public final class b {
    public final i config;

    public b(i config) {
        this.config = config;
    }
}
