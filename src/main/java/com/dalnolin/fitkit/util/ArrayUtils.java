/*
 * Wraps Arrays.asList, so the result is a fixed-size list backed by the given array.
 */
package com.dalnolin.fitkit.util;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

  public static <T> List<T> asList(T[] arr) {
    return Arrays.asList(arr);
  }
}
