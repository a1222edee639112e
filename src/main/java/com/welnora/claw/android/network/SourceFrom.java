/*
 * Names the single message source, WE_CHAT, with the wire string "we_chat"; getValue returns it,
 * and so does toString, so string concatenation yields "we_chat" rather than the constant name.
 */
package com.welnora.claw.android.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 发出消息来源枚举
 * 标明消息来源类型，如 微信
 */
public enum SourceFrom {

    WE_CHAT("we_chat");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

    SourceFrom(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
