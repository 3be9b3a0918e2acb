package com.dalnolin.fitkit.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static helpers; the class holds no state.
 */
public final class CollectionUtils {

    /**
     * A new, growable list holding the given elements in order.
     */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
