package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class zh {
    private zh() {}

    /** The first element; throws NoSuchElementException on an empty list. */
    public static <T> T B(List<? extends T> list) {
        return CollectionsKt.first(list);
    }
}
