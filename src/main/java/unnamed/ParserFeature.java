/*
 * Re-exports one fastjson2 reader feature as a constant of this package.
 */
package unnamed;

/** fastjson2's JSONReader.Feature. */
public interface ParserFeature {
    com.alibaba.fastjson2.JSONReader.Feature IgnoreCheckClose = com.alibaba.fastjson2.JSONReader.Feature.IgnoreCheckClose;
}
