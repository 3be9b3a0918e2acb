// Stand-in for a component of the SDKs' runtime: the configuration the SDKs share. Constructors only.
package com.dalnolin.fitkit.j7;

public final class i {
}
