// Stand-in for a component of the SDKs' runtime: the retry policy. Constructors only.
package com.dalnolin.fitkit.j7;

public final class j {
}
