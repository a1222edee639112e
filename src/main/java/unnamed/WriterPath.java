/*
 * Exposes fastjson2's root JSONWriter.Path as a constant.
 */
package unnamed;

/** fastjson2's JSONWriter.Path. */
public interface WriterPath {
    com.alibaba.fastjson2.JSONWriter.Path ROOT = com.alibaba.fastjson2.JSONWriter.Path.ROOT;
}
