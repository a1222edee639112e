/*
 * Mirrors fastjson2 writer features; each constant takes the mask of the library feature with the
 * same name.
 */
package unnamed;

/** fastjson2's JSONWriter.Feature. */
public enum SerializerFeature {
    FieldBased;

    public final long mask = feature().mask;

    com.alibaba.fastjson2.JSONWriter.Feature feature() {
        return com.alibaba.fastjson2.JSONWriter.Feature.valueOf(name());
    }
}
