/*
 * Runs the given suspending block with the receiving CoroutineScope as its receiver.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.runBlock(block: suspend CoroutineScope.() -> Unit) {
    block()
}
