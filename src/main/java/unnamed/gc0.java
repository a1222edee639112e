package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class gc0 {
    private gc0() {}

    public static void x(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean f(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
