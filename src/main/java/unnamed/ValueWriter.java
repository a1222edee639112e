/*
 * The contract for writing a value to a JsonOutputWriter. The factory "of" adapts a fastjson2
 * ObjectWriter by handing it the output writer's inner fastjson2 writer.
 */
package unnamed;

import com.alibaba.fastjson2.writer.ObjectWriter;

import java.lang.reflect.Type;

/** fastjson2's ObjectWriter. */
public interface ValueWriter {
    void write(JsonOutputWriter writer, Object object, Object fieldName, Type fieldType, long features);

    /**
     * JSONB output falls back to the plain write unless an implementation overrides this method.
     */
    default void writeJsonb(JsonOutputWriter writer, Object object, Object fieldName, Type fieldType, long features) {
        write(writer, object, fieldName, fieldType, features);
    }

    static ValueWriter of(ObjectWriter objectWriter) {
        return (writer, object, fieldName, fieldType, features) -> objectWriter.write(writer.writer, object, fieldName, fieldType, features);
    }
}
