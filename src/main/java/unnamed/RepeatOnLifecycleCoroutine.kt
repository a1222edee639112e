/*
 * Runs block on the main dispatcher each time the lifecycle reaches state, through
 * repeatOnLifecycle, which cancels it when the lifecycle falls below that state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused", "UNCHECKED_CAST")
private suspend fun CoroutineScope.repeatOnLifecycleCoroutine(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) = withContext(
    Dispatchers.Main.immediate,
    { lifecycle.repeatOnLifecycle(state, block) }
)
