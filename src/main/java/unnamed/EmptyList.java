package unnamed;

import java.util.List;

/** Kotlin's EmptyList. */
public final class EmptyList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
