package unnamed;

import java.io.Serializable;

/** Kotlin's Result.Failure: a failed result's exception. */
public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
