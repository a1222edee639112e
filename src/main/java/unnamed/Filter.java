/*
 * Applies a name-based filter step of a JSON path. collectSlice takes the current value and tests
 * either that value or each of its elements with test. It then stores the matching value or a
 * JSONArray of matches in the context and sets eval. test first resolves the value to compare
 * through the map lookups and the optional getter, and subclasses decide the comparison in
 * matches.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * fastjson2's JSONPathFilter.NameFilter: keeps the items whose field (name, then the nested
 * names, then getter) matches. isIndexable answers for a missing field; matchArrays flattens the
 * collections of a Sequence.
 */
public abstract class Filter extends PathSegment {
    final String name;
    final String[] names;
    final Function getter;
    /**
     * Only affects Sequence input; plain lists and arrays are never flattened.
     */
    public boolean matchArrays = true;

    public Filter(String name, long nameHash) {
        this(name, nameHash, null, null, null);
    }

    public Filter(String name, long nameHash, String[] names, long[] nameHashes, Function getter) {
        this.name = name;
        this.names = names;
        this.getter = getter;
    }

    public abstract boolean matches(Object value);

    public boolean isIndexable() {
        return false;
    }

    boolean test(Object item) {
        // With no name, the item itself is compared. With a name, only Map items have the field,
        // so any other item gives null.
        Object value = name == null ? item : item instanceof Map ? ((Map) item).get(name) : null;
        if (value == null) {
            // A missing field matches only when the item is a Map and the subclass accepts missing
            // fields.
            return item instanceof Map && isIndexable();
        }
        // Each step needs a Map, and the walk stops at the first null. For example, name x and
        // names {a,b} on {x:{a:{b:1}}} give 1.
        for (int i = 0; names != null && i < names.length && value != null; i++) {
            value = value instanceof Map ? ((Map) value).get(names[i]) : null;
        }
        // A nested lookup that ends in null never matches, even when isIndexable is true.
        return value != null && matches(getter == null ? value : getter.apply(value));
    }

    @Override
    public void collectSlice(PathContext context) {
        // Filters the parent's value, or the root when there is no parent.
        Object object = context.parent == null ? context.root : context.parent.value;
        List items = object instanceof Sequence ? ((Sequence) object).values
                : object instanceof Object[] ? Arrays.asList((Object[]) object)
                : object instanceof List ? (List) object : null;
        // A single non-list value is stored as it is when it matches. Otherwise the context is
        // left unchanged and eval stays unset.
        if (items == null) {
            if (test(object)) {
                context.value = object;
                context.eval = true;
            }
            return;
        }
        JSONArray array = new JSONArray();
        for (Object item : items) {
            // Flattening applies only to Sequence input; for example, a Sequence of [[1,2],[3]]
            // tests 1, 2 and 3 separately.
            boolean flatten = object instanceof Sequence && matchArrays && item instanceof Collection;
            for (Object one : flatten ? (Collection) item : Collections.singletonList(item)) {
                if (test(one)) {
                    array.add(one);
                }
            }
        }
        // Always a JSONArray, which is empty when nothing matched.
        context.value = array;
        context.eval = true;
    }
}
