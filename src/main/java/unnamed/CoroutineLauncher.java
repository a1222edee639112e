/*
 * Lets Java code start a coroutine in a scope with the same context defaulting that Kotlin's
 * launch applies.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineLauncher {
    private CoroutineLauncher() {}

    /**
     * Kotlin's scope.launch(context) { block }. Bit 1 of mask means the context is left out; the
     * block is a suspend lambda (CoroutineScope) -> Unit.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // A null context is treated as left out as well. EmptyCoroutineContext adds nothing, so
        // the job runs with only the scope's own context, for example its dispatcher.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        // Starts the coroutine at once and returns its Job, which the caller can cancel or join.
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
