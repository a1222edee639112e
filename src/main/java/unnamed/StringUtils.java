package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
