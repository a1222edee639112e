package com.welnora.claw.android.channel;

import unnamed.EnumEntryList;
import unnamed.NetworkCall;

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

    /**
     * Built once from values(), so getEntries always returns this same list, in declaration order.
     */
    private static final EnumEntryList $ENTRIES = NetworkCall.entriesOf(values());

    private final String displayName;

    Channel(String displayName) {
        this.displayName = displayName;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
}
