// Stand-in for a component of the SDKs' runtime: the handler registry and its entries.
package com.dalnolin.fitkit.i7;

import java.util.Set;
import java.util.function.Supplier;

public final class c {
    public final Set<a> entries;

    public c(Set<a> entries) {
        this.entries = entries;
    }

    public static final class a {
        public final Class<?> key;
        public final Supplier<com.dalnolin.fitkit.h7.a> handler;

        public a(Class<?> key, Supplier<com.dalnolin.fitkit.h7.a> handler) {
            this.key = key;
            this.handler = handler;
        }
    }
}
