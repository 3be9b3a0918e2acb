// Stand-in for a component of the SDKs' runtime: the token provider. Constructors only.
package com.dalnolin.fitkit.j7;

public final class a {
    public static a a() {
        return new a();
    }
}
