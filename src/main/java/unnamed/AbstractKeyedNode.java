package unnamed;

/** A node made with an int key. */
public abstract class AbstractKeyedNode {
    public final int key;

    protected AbstractKeyedNode(int key) {
        this.key = key;
    }
}
