package unnamed;

public final class DefaultArgsMarker extends ConstructorMarker {
    private DefaultArgsMarker() {}
}
