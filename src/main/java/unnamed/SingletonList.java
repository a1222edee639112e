package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;

/**
 * A fixed one-element list. A null element throws a NullPointerException at construction through
 * getClass().
 */
public final class SingletonList extends AbstractList {
    public final transient Object element;

    public SingletonList(Object element) {
        element.getClass();
        this.element = element;
    }

    public final UnmodifiableIterator singletonIterator() {
        return Iterators.singletonIterator(element);
    }

    @Override
    public final Object get(int index) {
        // Index 0 is the only valid index, and checkElementIndex checks it against size 1.
        Preconditions.checkElementIndex(index, 1);
        return element;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, 1);
        // An empty range yields the shared empty ImmutableList. The only non-empty range is 0 to 1,
        // which is the whole list, so this is returned.
        return fromIndex == toIndex ? ImmutableList.of() : this;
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
