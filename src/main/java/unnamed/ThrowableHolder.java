package unnamed;

import java.io.Serializable;

import kotlin.Result;

public abstract class ThrowableHolder implements Serializable {
    /**
     * Returns the exception of a failed result, or null otherwise.
     */
    public static final Throwable extractThrowable(Object response) {
        // Any other value, including null, yields null, since instanceof is false for null.
        if (response instanceof Result.Failure) {
            return ((Result.Failure) response).exception;
        }
        return null;
    }
}
