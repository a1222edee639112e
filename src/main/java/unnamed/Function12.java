package unnamed;

/** Kotlin's 12-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function12 extends kotlin.jvm.functions.Function12 {
}
