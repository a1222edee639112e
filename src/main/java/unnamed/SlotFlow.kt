/*
 * Holds the slot machinery behind a shared flow: marker objects for slot states, and a slot array
 * guarded by the flow's own lock. allocateSlot reuses a free slot or doubles the array, then marks
 * the slot NONE; freeSlot sets its state back to null so a later allocation can reuse it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** kotlinx.coroutines' StateFlow markers: a null value, an idle collector, an update pending. */
internal val NULL_VALUE = Any()
internal val NONE = Any()
internal val PENDING = Any()

/** kotlinx.coroutines' StateFlowSlot: _state is null (free), NONE, PENDING or a waiting continuation. */
class Slot {
    // The field must stay volatile and keep the name "_state", because slotUpdater finds it by
    // that name.
    @Volatile
    @JvmField
    var _state: Any? = null

    companion object {
        @JvmField
        val slotUpdater: AtomicReferenceFieldUpdater<Slot, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(Slot::class.java, Any::class.java, "_state")
    }
}

/** kotlinx.coroutines' AbstractSharedFlow: the collectors' slots, a free one taken or the array doubled. */
abstract class AbstractSlotFlow<S : Slot> {
    protected var slots: Array<S?>? = null
        private set

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(): Array<S?>

    protected fun allocateSlot(): S = synchronized(this) {
        var array = slots ?: createSlotArray()
        // A slot counts as free when its array cell is empty or its state is null.
        var index = array.indexOfFirst { it == null || it._state == null }
        if (index < 0) {
            index = array.size
            // With a full array of 2 slots, it grows to 4 and the new slot goes at index 2.
            array = array.copyOf(index * 2)
        }
        slots = array
        val slot = array[index] ?: createSlot().also { array[index] = it }
        // Marking the slot NONE right away stops the next allocation from handing it out again.
        slot._state = NONE
        slot
    }

    /**
     * The slot object stays in the array and is reused by the next allocation.
     */
    protected fun freeSlot(slot: S) = synchronized(this) { slot._state = null }
}
