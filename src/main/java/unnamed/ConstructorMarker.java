package unnamed;

/** Placeholder parameter of synthetic constructors (Kotlin's DefaultConstructorMarker). */
public final class ConstructorMarker {
    private ConstructorMarker() {}
}
