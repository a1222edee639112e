/*
 * Joins five strings into a new builder and returns it, so callers can keep appending.
 */
package unnamed;

public final class Strings {
    private Strings() {}

    public static StringBuilder concatToBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
