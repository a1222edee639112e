/*
 * Holds one path step's state: the parent step's context, the segment being run, the one after it,
 * and the root and value the segments fill in.
 */
package unnamed;

/** fastjson2's JSONPath.Context: one segment's evaluation, with its parent's before it. */
public final class PathContext {
    public final PathContext parent;
    public final PathSegment current, next;
    /**
     * Both start null; PathSegment.readSlice sets root only on the first context, the one with no
     * parent.
     */
    public Object root, value;
    public boolean eval;

    public PathContext(PathExpression path, PathContext parent, PathSegment current, PathSegment next) {
        this.parent = parent;
        this.current = current;
        this.next = next;
    }
}
