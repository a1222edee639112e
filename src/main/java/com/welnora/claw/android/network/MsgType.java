/*
 * Names the two message kinds, text and image, each carrying the lowercase string the backend
 * uses; getValue returns it, and so does toString, so concatenating TEXT yields "text", not
 * "TEXT".
 */
package com.welnora.claw.android.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 消息类型枚举
 * 标明消息类型：text-文本，image-图片；
 */
public enum MsgType {

    TEXT("text"),

    IMAGE("image");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    public static EnumEntries getEntries() {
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
        return this.value;
    }
}
