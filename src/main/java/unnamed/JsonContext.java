/*
 * Wraps Gson's deserialization context. JsonValueDeserializer creates one per call and passes it
 * to its implementations.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;

/** Gson's JsonDeserializationContext, as a JsonValueDeserializer receives it. */
public final class JsonContext {
    public final JsonDeserializationContext context;

    public JsonContext(JsonDeserializationContext context) {
        this.context = context;
    }
}
