/*
 * Declares an empty final class; only a public no-argument constructor.
 */
package com.dalnolin.fitkit.misc;

public final class PlaceholderHolder {
    public PlaceholderHolder() {}
}
