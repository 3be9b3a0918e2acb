/*
 * Singleton factory that builds an h7.a from the i instance it gets through the resolver's a
 * method.
 */
package com.dalnolin.fitkit.factories;

import com.dalnolin.fitkit.j7.i;

public final class ConfigProcessorFactory implements com.dalnolin.fitkit.q6.g {
    public static final ConfigProcessorFactory INSTANCE = new ConfigProcessorFactory();

    @Override
    public final Object a(com.dalnolin.fitkit.q6.d resolver) {
        return new com.dalnolin.fitkit.h7.a(resolver.a(i.class));
    }
}
