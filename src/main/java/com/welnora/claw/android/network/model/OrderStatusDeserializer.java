/*
 * Decodes a JSON number into an OrderStatus through Companion.fromValue, so codes outside the six
 * known ones become PENDING.
 */
package com.welnora.claw.android.network.model;

import java.lang.reflect.Type;

import unnamed.JsonContext;
import unnamed.JsonValue;
import unnamed.JsonValueDeserializer;

public final class OrderStatusDeserializer implements JsonValueDeserializer {
    @Override
    public OrderStatus deserialize(JsonValue jsonElement, Type type, JsonContext jsonDeserializationContext) {
        // Each getClass call throws NullPointerException if its argument is null.
        jsonElement.getClass();
        type.getClass();
        jsonDeserializationContext.getClass();
        return OrderStatus.Companion.fromValue(jsonElement.asInt());
    }
}
