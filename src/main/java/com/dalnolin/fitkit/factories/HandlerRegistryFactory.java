/*
 * Singleton factory that builds an i7.c from whatever the resolver's d method returns for the
 * i7.c.a class.
 */
package com.dalnolin.fitkit.factories;

public final class HandlerRegistryFactory implements com.dalnolin.fitkit.q6.g {
    public static final HandlerRegistryFactory INSTANCE = new HandlerRegistryFactory();

    @Override
    public final Object a(com.dalnolin.fitkit.q6.d resolver) {
        return new com.dalnolin.fitkit.i7.c(resolver.d(com.dalnolin.fitkit.i7.c.a.class));
    }
}
