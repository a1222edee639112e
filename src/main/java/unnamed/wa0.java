package unnamed;

import java.util.AbstractList;

/** Guava's ImmutableList; singletonIterator is its iterator. */
public abstract class wa0 extends AbstractList {
    public abstract zr1 singletonIterator();
}
