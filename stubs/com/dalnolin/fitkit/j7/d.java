// Stand-in for a component of the SDKs' runtime: the retrying runner over a retry policy provider.
package com.dalnolin.fitkit.j7;

import java.util.function.Supplier;

public final class d {
    public final Supplier<j> retryPolicy;

    public d(Supplier<j> retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
