/*
 * Singleton factory that returns the result of j7.a.a() and ignores the resolver.
 */
package com.dalnolin.fitkit.factories;

public final class TokenProviderFactory implements com.dalnolin.fitkit.q6.g {
    public static final TokenProviderFactory INSTANCE = new TokenProviderFactory();

    @Override
    public final Object a(com.dalnolin.fitkit.q6.d resolver) {
        return com.dalnolin.fitkit.j7.a.a();
    }
}
