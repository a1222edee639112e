package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/** A MutableStateFlow whose value Java sets with h(value). */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ValueFlow<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun h(value: T) {
        this.value = value
    }
}
