/*
 * Singleton factory that returns a new j on each call and ignores the resolver.
 */
package com.dalnolin.fitkit.factories;

import com.dalnolin.fitkit.j7.j;

public final class RetryPolicyFactory implements com.dalnolin.fitkit.q6.g {
    public static final RetryPolicyFactory INSTANCE = new RetryPolicyFactory();

    @Override
    public final Object a(com.dalnolin.fitkit.q6.d resolver) {
        return new j();
    }
}
