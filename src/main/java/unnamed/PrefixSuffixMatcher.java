/*
 * String filter that checks an optional prefix, ordered inner parts and an optional suffix, with
 * invert flipping every outcome for strings. The constructor sums all their lengths into
 * minLength, so strings that are too short fail before any scanning.
 */
package unnamed;

public final class PrefixSuffixMatcher extends Filter {
    public final String prefix, suffix;
    public final String[] parts;
    public final int minLength;
    public final boolean invert;

    public PrefixSuffixMatcher(
            String fullName,
            long features,
            String prefix,
            String suffix,
            String[] parts,
            boolean invert
    ) {
        super(fullName, features);
        this.prefix = prefix;
        this.suffix = suffix;
        this.parts = parts;
        this.invert = invert;
        int minLength = 0;
        if (prefix != null) minLength += prefix.length();
        if (suffix != null) minLength += suffix.length();
        if (parts != null)
            for (String part : parts) {
                minLength += part.length();
            }
        this.minLength = minLength;
    }

    @Override
    public final boolean matches(Object value) {
        // Non-strings return false regardless of invert.
        if (!(value instanceof String)) return false;

        String str = (String) value;
        int strlen = str.length();
        if (strlen < minLength) {
            // With prefix "ab", part "c" and suffix "ab", minLength is 5, so "abab" fails here.
            return invert;
        }

        int beginIndex = 0;
        if (prefix != null) {
            if (!str.startsWith(prefix)) {
                return invert;
            }
            beginIndex = prefix.length();
        }

        // the parts must appear in order, each after the previous one
        if (parts != null)
            for (String part : parts) {
                int indexPart = str.indexOf(part, beginIndex);
                if (indexPart == -1) return invert;
                beginIndex = indexPart + part.length();
            }

        // The suffix must end the string after where the last part ended.
        if (suffix != null) {
            // The length check keeps the suffix from overlapping text already matched: with parts
            // {"xy"} and suffix "y", in "axy" the part ends at 3, but 3 - 1 = 2 < 3, so the string
            // fails.
            if (!str.endsWith(suffix) || strlen - suffix.length() < beginIndex) {
                return invert;
            }
        }
        return !invert;
    }
}
