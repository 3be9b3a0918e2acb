/*
 * Singleton factory that builds a j7.d from whatever the resolver's b method returns for the j
 * class.
 */
package com.dalnolin.fitkit.factories;

import com.dalnolin.fitkit.j7.j;

public final class RetryingRunnerFactory implements com.dalnolin.fitkit.q6.g {
    public static final RetryingRunnerFactory INSTANCE = new RetryingRunnerFactory();

    @Override
    public final Object a(com.dalnolin.fitkit.q6.d resolver) {
        return new com.dalnolin.fitkit.j7.d(resolver.b(j.class));
    }
}
