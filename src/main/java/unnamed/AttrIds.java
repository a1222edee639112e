/*
 * Exposes a single shared, fixed array of integer attribute identifiers for other code.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130903569, 2130903570, 2130903571, 2130903572,
            2130903573, 2130903728, 2130904040, 2130904096, 2130904107};
}
