/*
 * Gson calls the JsonElement overload. That overload wraps the element and the context in new
 * JsonValue and JsonContext objects and forwards to the abstract overload, so implementations
 * write only that one.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/** A Gson JsonDeserializer (so @JsonAdapter takes it) whose implementations read a JsonValue. */
public interface JsonValueDeserializer extends JsonDeserializer<Object> {
    Object deserialize(JsonValue json, Type type, JsonContext context);

    @Override
    default Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return deserialize(new JsonValue(json), type, new JsonContext(context));
    }
}
