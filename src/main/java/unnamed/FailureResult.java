package unnamed;

/** Kotlin's Result.Failure: a failed result's exception. */
public final class FailureResult {
    public Throwable exception;
}
