/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.dalnolin.fitkit.placeholder2;

public final class Placeholder {
}
