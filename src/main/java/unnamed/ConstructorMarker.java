package unnamed;

/** Placeholder parameter of synthetic constructors (Kotlin's DefaultConstructorMarker); always null. */
public class ConstructorMarker {
    ConstructorMarker() {}
}
