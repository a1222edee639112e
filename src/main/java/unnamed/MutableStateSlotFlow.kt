/*
 * Holds one current value and wakes its collectors when that value changes. Setting value swaps
 * the stored state under the lock, then walks the collectors' slots outside it. A slot's state is
 * null with no collector, NONE while its collector is busy, PENDING when an update waits, or the
 * collector's parked continuation. An odd sequence marks a delivery in progress, so later setters
 * only bump it and the delivering thread loops again. collect allocates a slot, emits each new
 * state and parks until a setter resumes it.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

class MutableStateSlotFlow(initial: Any?) : AbstractSlotFlow<Slot>(), FlowCollector<Any?> {

    /** Odd while an update is being delivered to the collectors' slots. */
    var sequence = 0

    /**
     * Volatile so collect can read it outside the lock; the setter stores null as NULL_VALUE.
     */
    @Volatile
    private var stateValue: Any? = initial

    var value: Any?
        get() {
            val value = stateValue
            return if (value === NULL_VALUE) null else value
        }
        set(value) {
            val newState = value ?: NULL_VALUE
            var seq: Int
            var currentSlots: Array<Slot?>?
            synchronized(this) {
                // Setting an equal value does nothing, so collectors never see the same state
                // twice in a row.
                if (stateValue == newState) return
                stateValue = newState
                seq = sequence
                if ((seq and 1) != 0) {
                    // Another thread is delivering updates and will pick this one up.
                    sequence = seq + 2
                    return
                }
                // Example: sequence 4 becomes 5, odd while delivering; a concurrent set moves it
                // to 7; at the end this thread sees 7, not 5, walks the slots again with seq 7,
                // then stores 8.
                seq++
                sequence = seq
                currentSlots = slots
            }
            while (true) {
                for (slot in currentSlots ?: emptyArray<Slot?>()) {
                    if (slot == null) continue
                    while (true) {
                        // A null state means no collector owns the slot, so it is skipped.
                        val current = slot._state ?: break
                        if (current === PENDING) break
                        if (current === NONE) {
                            // Collector is busy: mark an update as pending.
                            if (Slot.slotUpdater.compareAndSet(slot, current, PENDING)) break
                        } else if (Slot.slotUpdater.compareAndSet(slot, current, NONE)) {
                            // Collector is suspended: wake it up.
                            @Suppress("UNCHECKED_CAST")
                            val cont = current as CancellableContinuation<Unit>
                            cont.resume(Unit)
                            break
                        }
                    }
                }
                synchronized(this) {
                    val current = sequence
                    // An unchanged sequence means no setter came in meanwhile; making it even
                    // again ends this delivery.
                    if (current == seq) {
                        sequence = seq + 1
                        return
                    }
                    seq = current
                    currentSlots = slots
                }
            }
        }

    override suspend fun emit(value: Any?) {
        this.value = value
    }

    @OptIn(InternalCoroutinesApi::class)
    suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        val slot = allocateSlot()
        try {
            val job = currentCoroutineContext()[Job]
            var oldState: Any? = null
            while (true) {
                val newState = stateValue
                // Checked on each round, so a cancelled job stops collecting even while updates
                // keep arriving.
                if (job != null && !job.isActive) throw job.getCancellationException()
                // oldState is null only before the first round, so the current value is always
                // emitted once when collecting starts.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NULL_VALUE) null else newState)
                    oldState = newState
                }
                // Suspend until the next update unless one is already pending.
                val previous = Slot.slotUpdater.getAndSet(slot, NONE)
                if (previous !== PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        while (!Slot.slotUpdater.compareAndSet(slot, NONE, cont)) {
                            if (Slot.slotUpdater.get(slot) !== NONE) {
                                cont.resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
        } finally {
            // The slot is handed back on every exit, cancellation included.
            freeSlot(slot)
        }
    }

    override fun createSlot(): Slot {
        val slot = Slot()
        // A new slot starts at null, which the setter skips until collect sets it to NONE.
        slot._state = null
        return slot
    }

    override fun createSlotArray(): Array<Slot?> = arrayOfNulls(2)
}
