/*
 * Base step of a path: eval and extract both end in collectSlice, which subclasses implement to
 * work on the shared context.
 */
package unnamed;

/**
 * fastjson2's JSONPathSegment. Each step has two names: extract is readSlice (from a reader) and
 * eval is collectSlice (from the parent's value). By default a reader's value is read whole first.
 */
public abstract class PathSegment {
    public void eval(PathContext context) {
        collectSlice(context);
    }

    public void extract(JSONReader reader, PathContext context) {
        readSlice(reader, context);
    }

    public void readSlice(JSONReader reader, PathContext context) {
        // Only the first step, the one with no parent, reads from the reader. Later steps work on
        // what earlier ones collected, so the reader is read once.
        if (context.parent == null) {
            context.root = reader.readAny();
        }
        collectSlice(context);
    }

    public abstract void collectSlice(PathContext context);
}
