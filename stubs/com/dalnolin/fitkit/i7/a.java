// Stand-in for a component of the SDKs' runtime: the key type of a handler registry entry.
package com.dalnolin.fitkit.i7;

public final class a {
}
