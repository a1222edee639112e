/*
 * Maps integer order codes, spaced by hundreds from 0 to 500, to the order lifecycle states from
 * PENDING through REFUNDED. Companion.fromValue scans the entries in declaration order for an
 * exact code match. OrderStatusDeserializer relies on it to decode a status number from JSON.
 */
package com.welnora.claw.android.network.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;


public enum OrderStatus {

    /** 待支付 */
    PENDING(0),

    /** 取消支付 */
    CANCELLED(100),

    /** 已支付 */
    PAID(200),

    /** 异常关闭 */
    ABNORMAL_CLOSED(300),

    /** 已完成 */
    COMPLETED(400),

    /** 已退款 */
    REFUNDED(500);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final int value;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    OrderStatus(int value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {}

        public final OrderStatus fromValue(int value) {
            Iterator<OrderStatus> it = OrderStatus.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    // No match, for example 250 or 150, yields PENDING rather than an error, so an
                    // unrecognised code reads as an order still awaiting payment.
                    return OrderStatus.PENDING;
                }
                Object obj = it.next();
                if (((OrderStatus) obj).getValue() == value) {
                    return (OrderStatus) obj;
                }
            }
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
