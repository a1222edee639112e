/*
 * Holds the values a recursive path step gathered, as a raw, mutable list.
 */
package unnamed;

import java.util.List;

/** fastjson2's JSONPath.Sequence: the values a recursive segment collected. */
public final class Sequence {
    public List values;
}
