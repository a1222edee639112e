package unnamed;

/** Kotlin's 22-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function22 extends kotlin.jvm.functions.Function22 {
}
