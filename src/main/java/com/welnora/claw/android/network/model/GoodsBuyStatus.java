/*
 * Maps the integer purchase states 0, 1 and 2 to BUYABLE, PURCHASED and FORBIDDEN.
 * Companion.fromValue walks the entries in declaration order and returns the first whose code
 * equals the argument. GoodsBuyStatusDeserializer relies on it to turn JSON numbers into
 * constants.
 */
package com.welnora.claw.android.network.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;


public enum GoodsBuyStatus {

    /** 可购买 */
    BUYABLE(0),

    /** 已购买 */
    PURCHASED(1),

    /** 禁止购买 */
    FORBIDDEN(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final int value;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    GoodsBuyStatus(int value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {}

        public final GoodsBuyStatus fromValue(int value) {
            Iterator<GoodsBuyStatus> it = GoodsBuyStatus.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    // A code with no matching constant falls back to BUYABLE instead of throwing,
                    // so fromValue(7) and fromValue(-1) both return BUYABLE.
                    return GoodsBuyStatus.BUYABLE;
                }
                Object obj = it.next();
                if (((GoodsBuyStatus) obj).getValue() == value) {
                    return (GoodsBuyStatus) obj;
                }
            }
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
