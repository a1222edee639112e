package unnamed;

import kotlin.text.StringsKt;

public final class pl1 {
    private pl1() {}

    public static String C(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
