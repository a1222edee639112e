/*
 * Two login kinds with lowercase string values. entries holds both in declaration order, PHONE
 * then EMAIL, and is built once from values() when the enum initializes. Companion has no members.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * How the user logs in; value is the "loginType" extra that opens VerifyCodeActivity.
 */
public enum LoginType {

    PHONE("phone"),

    EMAIL("email");

    public static final Companion Companion = new Companion();
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String value;

    LoginType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
    }
}
