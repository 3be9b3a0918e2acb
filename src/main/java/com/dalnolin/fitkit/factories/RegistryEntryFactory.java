/*
 * Singleton factory that builds an i7.c.a from the i7.a class and whatever the resolver's b method
 * returns for h7.a.
 */
package com.dalnolin.fitkit.factories;

public final class RegistryEntryFactory implements com.dalnolin.fitkit.q6.g {
    public static final RegistryEntryFactory INSTANCE = new RegistryEntryFactory();

    @Override
    public final Object a(com.dalnolin.fitkit.q6.d resolver) {
        return new com.dalnolin.fitkit.i7.c.a(com.dalnolin.fitkit.i7.a.class, resolver.b(com.dalnolin.fitkit.h7.a.class));
    }
}
