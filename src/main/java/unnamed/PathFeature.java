/*
 * Mirrors fastjson2's path features, each taking the mask of the library constant with the same
 * name.
 */
package unnamed;

/** fastjson2's JSONPath.Feature. */
public enum PathFeature {
    AlwaysReturnList;

    public final long mask = com.alibaba.fastjson2.JSONPath.Feature.valueOf(name()).mask;
}
