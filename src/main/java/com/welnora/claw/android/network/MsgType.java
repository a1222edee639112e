package com.welnora.claw.android.network;

import unnamed.EnumEntryList;
import unnamed.NetworkCall;

/**
 * 消息类型枚举
 * 标明消息类型：text-文本，image-图片；
 */
public enum MsgType {

    TEXT("text"),

    IMAGE("image");

    private static final EnumEntryList $ENTRIES = NetworkCall.entriesOf(values());

    private final String value;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

    MsgType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns the wire value, so logging or concatenation yields "text" or "image" rather than
        // the constant name.
        return this.value;
    }
}
