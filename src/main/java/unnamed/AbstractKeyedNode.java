/*
 * Base for nodes built with an int key; the constructor takes the key but stores nothing.
 */
package unnamed;

/** A node made with an int key. */
public abstract class AbstractKeyedNode {
    protected AbstractKeyedNode(int key) {
    }
}
