/*
 * Singleton factory that builds a j7.b from the j7.a instance it gets through the resolver's a
 * method.
 */
package com.dalnolin.fitkit.factories;

public final class AuthInterceptorFactory implements com.dalnolin.fitkit.q6.g {
    public static final AuthInterceptorFactory INSTANCE = new AuthInterceptorFactory();

    @Override
    public final Object a(com.dalnolin.fitkit.q6.d resolver) {
        return new com.dalnolin.fitkit.j7.b(resolver.a(com.dalnolin.fitkit.j7.a.class));
    }
}
