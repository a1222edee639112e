package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;

/** Guava's UnmodifiableIterator, over the iterator given. */
public class zr1 extends UnmodifiableIterator {
    final Iterator iterator;

    public zr1(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
