package unnamed;

/** Kotlin's 19-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function19 extends kotlin.jvm.functions.Function19 {
}
