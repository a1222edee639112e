package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Proxy;

import org.junit.Test;

/** The library pieces' own rules: path filters and Route's equality. */
public class FragmentsTest {
    @Test
    public void filterConditionComparesNumbersAndStrings() {
        FilterCondition greater = new FilterCondition("n", 0, 3, new BigDecimal("1"));
        assertTrue(greater.matches(2));
        assertFalse(greater.matches(true));
        assertFalse(greater.matches(null));
        assertFalse(greater.isIndexable());
        assertTrue(new FilterCondition("n", 0, 2, BigDecimal.ONE).isIndexable());
        assertTrue(new FilterCondition("n", 0, 1, new BigDecimal("2.00")).matches(new BigDecimal("2")));
        assertThrows(UnsupportedOperationException.class, () -> greater.matches(2.5));

        FilterCondition less = new FilterCondition("s", 0, null, null, null, 5, "9", 3);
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
        assertFalse(matcher.matches("abcz"));
        assertFalse(matcher.matches("ab-z-cd"));
        assertFalse(matcher.matches(12345));
        PrefixSuffixMatcher inverted = new PrefixSuffixMatcher("n", 0, "ab", null, null, true);
        assertTrue(inverted.matches("xab"));
        assertFalse(inverted.matches("abx"));
    }

    @Test
    public void routesAreEqualByAllThreeParts() {
        Address address = new Address();
        InetSocketAddress socket = InetSocketAddress.createUnresolved("h", 80);
        Route route = new Route(address, Proxy.NO_PROXY, socket);
        Route same = new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("h", 80));
        assertEquals(route, same);
        assertEquals(route.hashCode(), same.hashCode());
        assertNotEquals(route, new Route(new Address(), Proxy.NO_PROXY, socket));
        assertNotEquals(route, new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("h", 81)));
        assertThrows(NullPointerException.class, () -> new Route(address, Proxy.NO_PROXY, null));
    }
}
