package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/** A CoroutineScope handing on to another scope's context (so its job and cancellation). */
public final class nm implements CoroutineScope {
    private final CoroutineScope scope;

    public nm(CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
