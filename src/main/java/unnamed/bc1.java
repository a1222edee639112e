package unnamed;

import com.google.common.collect.ImmutableList;

/** Guava's empty ImmutableList, e. */
public final class bc1 extends wa0 {
    public static final wa0 e = new bc1();

    @Override
    public zr1 singletonIterator() {
        return new zr1(ImmutableList.of().iterator());
    }

    @Override
    public Object get(int index) {
        return ImmutableList.of().get(index);
    }

    @Override
    public int size() {
        return 0;
    }
}
