/*
 * Empty final class; it declares no members and holds no behavior.
 */
package com.dalnolin.fitkit.markers;

public final class MarkerC {
}
