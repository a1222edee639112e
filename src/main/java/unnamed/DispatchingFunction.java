/*
 * Returns a new empty HashMap for every key, so each key gets its own inner map rather than a
 * shared one.
 */
package unnamed;

import java.util.HashMap;
import java.util.function.Function;

/** jtokkit TokenEncoder's map builder: kind 29 (the only one used) gives each key a new HashMap. */
public final class DispatchingFunction implements Function {
    public DispatchingFunction(int kind) {
    }

    @Override
    public Object apply(Object key) {
        return new HashMap();
    }
}
