/*
 * Singleton factory that builds a k7.b from the i instance it gets through the resolver's a
 * method.
 */
package com.dalnolin.fitkit.factories;

import com.dalnolin.fitkit.j7.i;

public final class NetworkClientFactory implements com.dalnolin.fitkit.q6.g {
    public static final NetworkClientFactory INSTANCE = new NetworkClientFactory();

    @Override
    public final Object a(com.dalnolin.fitkit.q6.d resolver) {
        return new com.dalnolin.fitkit.k7.b(resolver.a(i.class));
    }
}
