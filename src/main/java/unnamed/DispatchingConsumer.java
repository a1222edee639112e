/*
 * Applies each received pair to a wrapped target, with the action chosen by an integer kind.
 */
package unnamed;

import dev.langchain4j.http.client.HttpRequest;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

public final class DispatchingConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public DispatchingConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Kind 0 adds the pair to the request builder as a header name and value.
        switch (this.kind) {
            case 0:
                ((HttpRequest.Builder) this.target).addHeader((String) obj, (String) obj2);
                return;
            default:
                ((Map) ((TreeMap) this.target).computeIfAbsent(((byte[]) obj).length, new DispatchingFunction(29))).put(new ByteArrayKey((byte[]) obj), (Integer) obj2);
                return;
        }
    }
}
