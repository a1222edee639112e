package unnamed;

import com.google.common.base.Preconditions;

/** Guava's Preconditions. */
public final class m50 {
    public static void h(int index, int size) {
        Preconditions.checkElementIndex(index, size);
    }

    public static void j(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }
}
