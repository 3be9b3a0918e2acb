// Stand-in for a component of the SDKs' runtime: the auth interceptor over the token provider.
package com.dalnolin.fitkit.j7;

public final class b {
    public final a tokenProvider;

    public b(a tokenProvider) {
        this.tokenProvider = tokenProvider;
    }
}
