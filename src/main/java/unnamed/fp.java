package unnamed;

public final class fp extends ConstructorMarker {
    private fp() {}
}
