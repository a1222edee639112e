/*
 * Decodes a JSON number into a GoodsBuyStatus through Companion.fromValue, so unknown codes become
 * BUYABLE.
 */
package com.welnora.claw.android.network.model;

import java.lang.reflect.Type;

import unnamed.JsonContext;
import unnamed.JsonValue;
import unnamed.JsonValueDeserializer;

public final class GoodsBuyStatusDeserializer implements JsonValueDeserializer {
    @Override
    public GoodsBuyStatus deserialize(JsonValue jsonElement, Type type, JsonContext jsonDeserializationContext) {
        // Calling getClass on each argument throws NullPointerException at once if any of them is
        // null.
        jsonElement.getClass();
        type.getClass();
        jsonDeserializationContext.getClass();
        return GoodsBuyStatus.Companion.fromValue(jsonElement.asInt());
    }
}
