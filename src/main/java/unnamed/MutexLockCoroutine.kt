package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

// Runs the block in its own scope while holding the mutex; the mutex is released even if the block fails.
suspend fun MutexLock(
    mutex: Mutex,
    block: suspend CoroutineScope.() -> Unit
) {
    // Locked outside try: if lock() is cancelled, finally must not unlock a mutex never held.
    mutex.lock()
    try {
        coroutineScope { block() }
    } finally {
        mutex.unlock()
    }
}
