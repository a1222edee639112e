/*
 * Evaluates a two-step path by running the left segment and then the right one against the left's
 * context. The constructor classifies the pair once: it is reversible when both are index or name
 * segments, and directWritable unless either is an eval segment or a negative index. extract
 * streams through the reader only when directWritable; otherwise it reads the whole value and uses
 * eval.
 */
package unnamed;

import java.util.List;

public final class PathSequence extends PathExpression {
    public final PathSegment left;
    public final PathSegment right;
    public final boolean reversible;
    public final boolean directWritable;

    public PathSequence(String expr, PathSegment left, PathSegment right, PathFeature... features) {
        super(expr, features);
        this.left = left;
        this.right = right;

        reversible = (left instanceof IndexSegment || left instanceof NameSegment)
                && (right instanceof IndexSegment || right instanceof NameSegment);

        directWritable = !(left instanceof EvalSegment)
                && !(left instanceof IndexSegment && ((IndexSegment) left).index < 0)
                && !(right instanceof EvalSegment)
                && !(right instanceof IndexSegment && ((IndexSegment) right).index < 0);

        // After a recursive left segment, a right-hand filter is told not to match arrays; eval
        // repeats this step before it runs the right segment.
        if (left instanceof RecursiveSegment && ((RecursiveSegment) left).isRecursive()) {
            if (right instanceof Filter) {
                ((Filter) right).matchArrays = false;
            }
        }
    }

    @Override
    public Object eval(Object object) {
        PathContext contextLeft = new PathContext(this, null, left, right);
        contextLeft.root = object;
        left.eval(contextLeft);
        // A null left result returns null at once, even with AlwaysReturnList set, because the
        // list wrapping below is never reached.
        if (contextLeft.value == null) {
            return null;
        }

        if (left instanceof RecursiveSegment && ((RecursiveSegment) left).isRecursive()) {
            if (right instanceof Filter) {
                ((Filter) right).matchArrays = false;
            }
        }

        // The left context is passed in as the right context's parent, and the right segment runs
        // only after the left one has filled it.
        PathContext contextRight = new PathContext(this, contextLeft, right, null);
        right.eval(contextRight);
        Object result = contextRight.value;
        // With AlwaysReturnList, null becomes an empty JSONArray and a single non-list value such
        // as "x" becomes ["x"]; lists pass through unchanged. Unlike extract, eval does not unwrap
        // a Sequence first.
        if ((features & PathFeature.AlwaysReturnList.mask) != 0) {
            if (result == null) {
                return new JSONArray();
            }
            if (!(result instanceof List)) {
                return JSONArray.of(result);
            }
        }
        return result;
    }

    @Override
    public Object extract(JSONReader offset) {
        if (!directWritable) {
            Object rootObject = offset.readAny();
            return eval(rootObject);
        }

        PathContext contextLeft = new PathContext(this, null, left, right);
        left.extract(offset, contextLeft);

        PathContext contextRight = new PathContext(this, contextLeft, right, null);

        // When the left step has set its eval flag, the right segment evaluates its input instead
        // of reading further from the stream.
        if (contextLeft.eval) {
            right.eval(contextRight);
        } else {
            right.extract(offset, contextRight);
        }

        Object result = contextRight.value;
        // A Sequence is unwrapped to its values, before any list wrapping.
        if (result instanceof Sequence) {
            result = ((Sequence) result).values;
        }

        if ((features & PathFeature.AlwaysReturnList.mask) != 0) {
            if (result == null) {
                result = new JSONArray();
            } else if (!(result instanceof List)) {
                result = JSONArray.of(result);
            }
        }

        return result;
    }

    @Override
    public boolean isReversible() {
        return reversible;
    }
}
