/*
 * Declares an empty final class; only a public no-argument constructor.
 */
package com.dalnolin.fitkit.compat;

public final class CompatPlaceholder53 {
    public CompatPlaceholder53() {}
}
