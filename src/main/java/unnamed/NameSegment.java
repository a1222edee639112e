package unnamed;

/** fastjson2's JSONPathSegmentName. */
public interface NameSegment {
}
