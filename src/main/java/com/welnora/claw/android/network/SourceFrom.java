package com.welnora.claw.android.network;

import unnamed.EnumEntryList;
import unnamed.NetworkCall;

/**
 * 发出消息来源枚举
 * 标明消息来源类型，如 微信
 */
public enum SourceFrom {

    WE_CHAT("we_chat");

    private static final EnumEntryList $ENTRIES = NetworkCall.entriesOf(values());

    private final String value;

    public static EnumEntryList getEntries() {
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
        // Returns the wire value, so printing or concatenating WE_CHAT gives "we_chat" instead of
        // the constant name.
        return this.value;
    }
}
