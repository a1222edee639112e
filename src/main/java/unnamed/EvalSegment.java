package unnamed;

/** fastjson2's JSONPathSegment.EvalSegment. */
public interface EvalSegment {
}
