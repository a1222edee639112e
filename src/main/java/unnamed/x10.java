package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/** A FlowCollector whose implementations take each value in a(value, continuation). */
public interface x10 extends FlowCollector<Object> {
    Object a(Object value, pl continuation);

    @Override
    default Object emit(Object value, Continuation<? super Unit> continuation) {
        return a(value, new pl(continuation));
    }
}
