/*
 * Lists the five chat channels the app supports, each holding a display name read through
 * getDisplayName; getEntries returns the constants, in declaration order, as a list built once
 * from values().
 */
package com.welnora.claw.android.channel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 渠道类型枚举
 * <p>
 * 每个枚举成员代表一个渠道，持有其显示名称。
 */
public enum Channel {

    DINGTALK("DingTalk"),

    FEISHU("FeiShu"),

    QQ("QQ"),

    DISCORD("Discord"),

    TELEGRAM("Telegram");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String displayName;

    Channel(String displayName) {
        this.displayName = displayName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
}
