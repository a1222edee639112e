/*
 * An instance's getType() yields the full WsBaseMessage<PushMessageData> type that Gson's fromJson
 * needs to build the nested data.
 */
package com.welnora.claw.android.network;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken lets Gson keep the generic WsBaseMessage<PushMessageData> type at runtime.
 */
public final class PushMessageTypeToken extends TypeToken<WsBaseMessage<PushMessageData>> {
    public PushMessageTypeToken() {}
}
