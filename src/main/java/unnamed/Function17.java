package unnamed;

/** Kotlin's 17-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function17 extends kotlin.jvm.functions.Function17 {
}
