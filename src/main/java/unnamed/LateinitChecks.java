package unnamed;

public final class LateinitChecks {
    private LateinitChecks() {}

    public static void throwUninitialized(String propertyName) {
        gc0.x(propertyName);
    }
}
