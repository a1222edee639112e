/*
 * Builds and throws an exception in a single call.
 */
package unnamed;

/** Throw helpers that always throw. */
public final class ExceptionHelper {
    public static void throwWrapped(String message, Throwable cause) {
        ThrowHelper.throwWrapped(message, cause);
    }

    public static void throwUnhandled(Class type, String suffix, String prefix) {
        // The message is prefix, then the class, then suffix. For example, "Unknown " with
        // String.class and "." gives "Unknown class java.lang.String.".
        throw new IllegalArgumentException(prefix + type + suffix);
    }
}
