// Stand-in for the component runtime's factory type: builds one component from what the resolver holds.
package com.dalnolin.fitkit.q6;

public interface g {
    Object a(d resolver);
}
