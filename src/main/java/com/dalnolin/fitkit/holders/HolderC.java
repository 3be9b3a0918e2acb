/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.dalnolin.fitkit.holders;

public final class HolderC {
}
