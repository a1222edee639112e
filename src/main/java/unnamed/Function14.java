package unnamed;

/** Kotlin's 14-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function14 extends kotlin.jvm.functions.Function14 {
}
