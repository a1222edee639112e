package unnamed;

/** Kotlin's 10-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function10 extends kotlin.jvm.functions.Function10 {
}
