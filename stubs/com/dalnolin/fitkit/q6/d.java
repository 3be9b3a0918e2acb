// Stand-in for the component runtime's resolver: each type has one factory (built once, on first use),
// and a set type has the factories of its members.
package com.dalnolin.fitkit.q6;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class d {
    private final Map<Class<?>, g> factories;
    private final Map<Class<?>, List<g>> setFactories;
    private final Map<Class<?>, Object> built = new HashMap<>();

    public d(Map<Class<?>, g> factories, Map<Class<?>, List<g>> setFactories) {
        this.factories = factories;
        this.setFactories = setFactories;
    }

    /** The component of that type; a type without a factory is an error. */
    public synchronized <T> T a(Class<T> type) {
        if (!built.containsKey(type)) {
            g factory = factories.get(type);
            if (factory == null) {
                throw new IllegalArgumentException("no component for " + type.getName());
            }
            built.put(type, factory.a(this));
        }
        return type.cast(built.get(type));
    }

    /** A provider that resolves the component when it is first asked. */
    public <T> Supplier<T> b(Class<T> type) {
        return () -> a(type);
    }

    /** Every member built for that set type; empty when none is registered. */
    public <T> Set<T> d(Class<T> type) {
        Set<T> members = new LinkedHashSet<>();
        for (g factory : setFactories.getOrDefault(type, List.of())) {
            members.add(type.cast(factory.a(this)));
        }
        return members;
    }
}
