package unnamed;

public final class CommonUtils {
    private CommonUtils() {}

    public static boolean areEqual(Object first, Object second) {
        return gc0.f(first, second);
    }
}
