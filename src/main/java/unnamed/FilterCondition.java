/*
 * Tests one input against a stored operand under an integer operator, with type choosing the test:
 * types 0 and 2 check equality with a JSON array or object, type 1 compares numbers as BigDecimal,
 * and any other type compares strings lexicographically. The BigDecimal constructor always sets
 * type 1, while the other constructor takes type as given, and value must be the class that type's
 * branch casts it to. isIndexable reports types 1 and 3 indexable only for raw operator 2.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.function.Function;

public final class FilterCondition extends Filter {
    /**
     * Raw operator code; types 0 and 2 test the raw values 0 and 1, while the ordered branches map
     * it through OperatorOrdinals.ordinalOf to 0..5, meaning equal, not equal, greater,
     * greater-or-equal, less, less-or-equal.
     */
    public final int operator;
    public final Serializable value;
    public final int type;

    public FilterCondition(String name, long features, int operator, BigDecimal value) {
        super(name, features);
        type = 1;

        this.operator = operator;
        this.value = value;
    }

    @Override
    public final boolean matches(Object object) {
        switch (type) {
            case 0: {
                boolean matched = false;
                // an unset operator is rejected
                if (operator == 0) {
                    throw new NullPointerException();
                }
                // Only raw operator 1 is accepted; any other nonzero code is passed by name to
                // ThrowHelper.throwMessage, and false is returned if that call comes back.
                if (operator == 1) {
                    matched = ((JSONArray) this.value).equals(object);
                } else {
                    ThrowHelper.throwMessage("not support operator : ".concat(ClientsKt.op2String(operator)));
                }
                return matched;
            }
            case 1: {
                BigDecimal decimalValue;
                // A null input never matches, whatever the operator.
                if (object == null) {
                    return false;
                }
                // Booleans become 1 or 0, so true compared with operand 1 under ordinal 0 matches.
                if (object instanceof Boolean) {
                    if ((boolean) object) {
                        decimalValue = BigDecimal.ONE;
                    } else {
                        decimalValue = BigDecimal.ZERO;
                    }
                } else if (object instanceof Byte
                        || object instanceof Short
                        || object instanceof Integer
                        || object instanceof Long
                ) {
                    // Byte, Short, Integer and Long widen exactly through longValue; Float, Double
                    // and any other type reach throwUnsupported below.
                    decimalValue = BigDecimal.valueOf(
                            ((Number) object).longValue()
                    );
                } else if (object instanceof BigDecimal) {
                    decimalValue = (BigDecimal) object;
                } else if (object instanceof BigInteger) {
                    decimalValue = new BigDecimal(((BigInteger) object));
                } else {
                    ThrowHelper.throwUnsupported();
                    return false;
                }

                BigDecimal decimal1 = (BigDecimal) value;
                // compareTo ignores scale, so 2.0 and 2.00 are equal; Integer 5 against operand 3
                // gives 1, which matches ordinals 1, 2 and 3 only.
                int result = decimalValue.compareTo(decimal1);

                switch (OperatorOrdinals.ordinalOf(operator)) {
                    case 0:
                        return result == 0;
                    case 1:
                        return result != 0;
                    case 2:
                        return result > 0;
                    case 3:
                        return result >= 0;
                    case 4:
                        return result < 0;
                    case 5:
                        return result <= 0;
                    default:
                        ThrowHelper.throwUnsupported();
                        return false;
                }
            }
            case 2: {
                boolean matched = false;
                // an unset operator is rejected
                if (operator == 0) {
                    throw new NullPointerException();
                }
                if (operator == 1) {
                    matched = ((JSONObject) this.value).equals(object);
                } else {
                    ThrowHelper.throwMessage("not support operator : ".concat(ClientsKt.op2String(operator)));
                }
                return matched;
            }
            default: {
                // Non-string inputs, null included, never match.
                if (!(object instanceof String)) {
                    return false;
                }
                String valueString = (String) object;
                String newValue = (String) value;
                // Compares by UTF-16 code units, so "Zebra" sorts before "apple"; "apple" against
                // operand "banana" gives a negative result, matching ordinals 1, 4 and 5.
                int result = valueString.compareTo(newValue);

                switch (OperatorOrdinals.ordinalOf(operator)) {
                    case 0:
                        return result == 0;
                    case 1:
                        return result != 0;
                    case 2:
                        return result > 0;
                    case 3:
                        return result >= 0;
                    case 4:
                        return result < 0;
                    case 5:
                        return result <= 0;
                    default:
                        ThrowHelper.throwUnsupported();
                        return false;
                }
            }
        }
    }

    @Override public boolean isIndexable() {
        switch (type) {
            case 1:
                // Numeric and type 3 string conditions are indexable only for raw operator 2;
                // types 0, 2 and any other type defer to the parent's rule.
                return operator == 2;
            case 3: {
                return operator == 2;
            }
            default: {
                return super.isIndexable();
            }
        }
    }

    public FilterCondition(String name, long feature, String[] items, long[] hashCodes, Function getter, int operator, Serializable value, int type) {
        super(name, feature, items, hashCodes, getter);
        this.type = type;
        this.operator = operator;
        this.value = value;
    }
}
