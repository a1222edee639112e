package unnamed;

/** Kotlin's 18-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function18 extends kotlin.jvm.functions.Function18 {
}
