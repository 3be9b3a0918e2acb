package com.dalnolin.fitkit.util;

import androidx.core.util.Predicate;

/**
 * Combines predicates; each result tests its parts lazily, left to right.
 */
public final class PredicateHelper {

    public static <T> Predicate<T> and(Predicate<T> first, Predicate<? super T> second) {
        return t -> first.test(t) && second.test(t);
    }

    public static <T> Predicate<T> or(Predicate<T> first, Predicate<? super T> second) {
        return t -> first.test(t) || second.test(t);
    }

    public static <T> Predicate<T> negate(Predicate<T> predicate) {
        return t -> !predicate.test(t);
    }
}
