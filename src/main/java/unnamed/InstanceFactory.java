package unnamed;

import java.lang.reflect.Constructor;
import java.util.function.LongFunction;

/**
 * Creates instances through a constructor taking one long or Long, passing the requested capacity.
 */
public final class InstanceFactory implements LongFunction {
    public final Constructor constructor;

    public InstanceFactory(Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public final Object apply(long capacity) {
        try {
            return constructor.newInstance(Long.valueOf(capacity));
        } catch (Exception e) {
            // throwWrapped always throws JSONException with the cause attached. The return
            // statement only satisfies the compiler.
            ThrowHelper.throwWrapped("createInstance error", e);
            return null;
        }
    }
}
