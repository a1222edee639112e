/*
 * Code n maps to ordinal n - 1, e.g. 3 gives 2. Code 0 throws NullPointerException.
 */
package unnamed;

/** The ordinal of fastjson2's JSONPathFilter.Operator by its code; code 0 is no operator. */
public final class OperatorOrdinals {
    public static int ordinalOf(int operator) {
        if (operator == 0) {
            throw new NullPointerException();
        }
        return operator - 1;
    }
}
