/*
 * The contract for reading one value of the given Type from a JSONReader, under the given feature
 * bits.
 */
package unnamed;

import java.lang.reflect.Type;

/** fastjson2's ObjectReader. */
public interface ValueReader {
    Object read(JSONReader reader, Type type, Object fieldName, long features);
}
