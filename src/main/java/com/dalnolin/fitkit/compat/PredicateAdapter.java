/*
 * Wraps a java.util.function.Predicate so it can be passed where the androidx Predicate is
 * expected. test casts each argument to ClipData.Item and asks the wrapped predicate. and, negate
 * and or hand the combining work to PredicateHelper with this adapter as an operand.
 */
package com.dalnolin.fitkit.compat;

import android.content.ClipData;

import androidx.core.util.Predicate;

import com.dalnolin.fitkit.util.PredicateHelper;

/**
 * Adapts a java.util.function.Predicate over ClipData.Item to the androidx Predicate interface.
 */
public final class PredicateAdapter implements Predicate {

    /**
     * Raw-typed; set once by the constructor and never reassigned.
     */
    public final java.util.function.Predicate delegate;

    public PredicateAdapter(java.util.function.Predicate predicate) {
        this.delegate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        // A non-ClipData.Item argument throws ClassCastException here before the delegate runs; a
        // null argument passes the cast.
        return this.delegate.test((ClipData.Item) obj);
    }

    @Override
    public Predicate and(Predicate predicate) {
        // This adapter is passed as the first operand, the argument as the second.
        return PredicateHelper.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateHelper.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateHelper.or(this, predicate);
    }
}
