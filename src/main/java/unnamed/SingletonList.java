package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Spliterator;

/**
 * A fixed one-element list. A null element throws a NullPointerException at construction through
 * getClass().
 */
public final class SingletonList extends wa0 {
    public final transient Object element;

    public SingletonList(Object element) {
        element.getClass();
        this.element = element;
    }

    @Override
    public final zr1 singletonIterator() {
        return new mc0(element);
    }

    @Override
    public final Object get(int index) {
        // Index 0 is the only valid index, and m50.h checks it against size 1.
        m50.h(index, 1);
        return element;
    }

    @Override
    public final wa0 subList(int fromIndex, int toIndex) {
        m50.j(fromIndex, toIndex, 1);
        // An empty range yields the shared bc1.e. The only non-empty range is 0 to 1, which is the
        // whole list, so this is returned.
        return fromIndex == toIndex ? bc1.e : this;
    }

    @Override
    public final Iterator iterator() {
        return singletonIterator();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Spliterator spliterator() {
        return Collections.singleton(element).spliterator();
    }

    @Override
    public final String toString() {
        return "[" + element.toString() + "]";
    }
}
