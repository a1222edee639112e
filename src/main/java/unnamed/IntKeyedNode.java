/*
 * Final node type that passes its integer starting key straight to the keyed base.
 */
package unnamed;

public final class IntKeyedNode
		extends AbstractKeyedNode {
	public IntKeyedNode(int startingKey) {
		super(startingKey);
	}
}
