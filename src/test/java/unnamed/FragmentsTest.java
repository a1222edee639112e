/*
 * Each test builds the pieces by hand, with no parser in front of them, and pins their corner
 * cases through return values and the exact exceptions thrown; no state is shared between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;

import org.junit.Test;

/** The library pieces' own rules: path filters, path sequences and slices, and Route's equality. */
public class FragmentsTest {
    @Test
    public void filterConditionComparesNumbersAndStrings() {
        FilterCondition greater = new FilterCondition("n", 0, 3, new BigDecimal("1"));
        assertTrue(greater.matches(2));
        assertFalse(greater.matches(true));
        assertFalse(greater.matches(null));
        assertFalse(greater.isIndexable());
        assertTrue(new FilterCondition("n", 0, 2, BigDecimal.ONE).isIndexable());
        // 2.00 and 2 differ in scale, so BigDecimal.equals would reject them; the expected match
        // means scale is ignored here.
        assertTrue(new FilterCondition("n", 0, 1, new BigDecimal("2.00")).matches(new BigDecimal("2")));
        // A Double is expected to throw, unlike the Boolean and null above, which give false.
        assertThrows(UnsupportedOperationException.class, () -> greater.matches(2.5));

        FilterCondition less = new FilterCondition("s", 0, null, null, null, 5, "9", 3);
        // As text "10" sorts before "9" and "90" after it, and only "10" matches, so strings are
        // compared as text, not as numbers.
        assertTrue(less.matches("10"));
        assertFalse(less.matches("90"));
        assertFalse(less.matches(1));

        FilterCondition array = new FilterCondition("a", 0, null, null, null, 2, new JSONArray(), 0);
        assertEquals("not support operator : !=", assertThrows(JSONException.class, () -> array.matches(null)).getMessage());
        assertThrows(NullPointerException.class, () -> new FilterCondition("a", 0, null, null, null, 0, new JSONObject(), 2).matches(null));
    }

    @Test
    public void prefixSuffixMatcherNeedsThePartsInOrder() {
        PrefixSuffixMatcher matcher = new PrefixSuffixMatcher("n", 0, "ab", "z", new String[]{"cd"}, false);
        assertTrue(matcher.matches("ab-cd-z"));
        // "abcz" fails for lack of "cd" between prefix and suffix, and "ab-z-cd" fails because it
        // does not end with "z".
        assertFalse(matcher.matches("abcz"));
        assertFalse(matcher.matches("ab-z-cd"));
        assertFalse(matcher.matches(12345));
        // With the last argument true the result is inverted: "abx" starts with "ab" and so fails,
        // while "xab" passes.
        PrefixSuffixMatcher inverted = new PrefixSuffixMatcher("n", 0, "ab", null, null, true);
        assertTrue(inverted.matches("xab"));
        assertFalse(inverted.matches("abx"));
    }

    @Test
    public void pathSequenceUnwrapsASequenceAndSlicesKeepTheirBounds() {
        Sequence sequence = new Sequence();
        sequence.values = Arrays.asList(1, 2);
        // Neither segment reads the input and only the second sets a result, a Sequence, so the
        // expected [1, 2] shows extract unwrapping it into its values.
        PathSegment left = new PathSegment() {
            @Override
            public void collectSlice(PathContext context) {
            }
        };
        PathSegment right = new PathSegment() {
            @Override
            public void collectSlice(PathContext context) {
                context.value = sequence;
            }
        };
        PathSequence path = new PathSequence("$..a.b", left, right, PathFeature.AlwaysReturnList);
        assertEquals(Arrays.asList(1, 2), path.extract(new JSONReader(com.alibaba.fastjson2.JSONReader.of("{}"))));

        Object[] items = {0, 1, 2, 3, 4};
        // From 5 items, -2 starts at index 5 - 2 = 3 and the 0 end reaches the last item, giving 3
        // and 4.
        PathContext fromEnd = new PathContext(null, null, new SliceFilter(-2, 0), null);
        fromEnd.root = items;
        fromEnd.current.collectSlice(fromEnd);
        assertEquals(Arrays.asList(3, 4), fromEnd.value);
        // The end index is exclusive: 1 to 3 yields indices 1 and 2.
        PathContext fromStart = new PathContext(null, null, new SliceFilter(1, 3), null);
        fromStart.root = items;
        fromStart.current.collectSlice(fromStart);
        assertEquals(Arrays.asList(1, 2), fromStart.value);
    }

    @Test
    public void routesAreEqualByAllThreeParts() {
        Address address = new Address();
        InetSocketAddress socket = InetSocketAddress.createUnresolved("h", 80);
        Route route = new Route(address, Proxy.NO_PROXY, socket);
        Route same = new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("h", 80));
        assertEquals(route, same);
        assertEquals(route.hashCode(), same.hashCode());
        // Another Address, made the same way, already breaks equality.
        assertNotEquals(route, new Route(new Address(), Proxy.NO_PROXY, socket));
        assertNotEquals(route, new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("h", 81)));
        assertThrows(NullPointerException.class, () -> new Route(address, Proxy.NO_PROXY, null));
    }
}
