package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A Continuation handing on to the one a suspend call received. */
public final class pl implements Continuation<Object> {
    private final Continuation<Object> continuation;

    @SuppressWarnings("unchecked")
    public pl(Continuation<?> continuation) {
        this.continuation = (Continuation<Object>) continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
