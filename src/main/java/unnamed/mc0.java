package unnamed;

import com.google.common.collect.Iterators;

/** Guava's singleton iterator. */
public final class mc0 extends zr1 {
    public mc0(Object element) {
        super(Iterators.singletonIterator(element));
    }
}
