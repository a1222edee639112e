/*
 * Base for compiled path expressions, evaluated against an object or read straight from a JSON
 * reader.
 */
package unnamed;

/** fastjson2's JSONPath: features holds the masks of the features given. */
public abstract class PathExpression {
    public final long features;

    protected PathExpression(String path, PathFeature... features) {
        // The masks are OR-ed together, so masks 1 and 4 give 5; no features at all leaves 0.
        long mask = 0;
        for (PathFeature feature : features) {
            mask |= feature.mask;
        }
        this.features = mask;
    }

    public abstract Object eval(Object root);

    public abstract Object extract(JSONReader reader);

    public abstract boolean isReversible();
}
