/*
 * Turns a filter operator code into its text by mapping the code to an ordinal and indexing
 * OPERATORS.
 */
package unnamed;

/** fastjson2's JSONPathFilter.Operator.toString, by the operator's code (its ordinal + 1). */
public final class ClientsKt {
    /**
     * The order must match the operator ordinals; an ordinal outside 0 to 20 throws
     * ArrayIndexOutOfBoundsException.
     */
    static final String[] OPERATORS = {"==", "!=", ">", ">=", "<", "<=", "like", "not like", "rlike", "not rlike",
            "IN", "NOT_IN", "between", "not between", "and", "or", "REG_MATCH", "starts with", "ends with",
            "contains", "not contains"};

    public static String op2String(int operator) {
        return OPERATORS[OperatorOrdinals.ordinalOf(operator)];
    }
}
