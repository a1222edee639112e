/*
 * asInt returns getAsInt of the wrapped element, which throws when the element holds no value that
 * converts to an int.
 */
package unnamed;

import com.google.gson.JsonElement;

/** The JSON value a JsonValueDeserializer reads: Gson's JsonElement. */
public final class JsonValue {
    private final JsonElement element;

    public JsonValue(JsonElement element) {
        this.element = element;
    }

    public int asInt() {
        return element.getAsInt();
    }
}
