package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to Dispatchers.Main.immediate, which runs without a re-dispatch when the caller is
 * already on the main thread.
 */
@Suppress("unused", "UNCHECKED_CAST")
private suspend fun CoroutineScope.repeatOnLifecycleCoroutine(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) = withContext(
    Dispatchers.Main.immediate,
    androidx.lifecycle.b(lifecycle, state, this, block, null) as suspend CoroutineScope.() -> Unit
)
