/*
 * A path segment that holds one public, mutable int index.
 */
package unnamed;

/** fastjson2's JSONPathSegmentIndex. */
public abstract class IndexSegment extends PathSegment {
    public int index;
}
