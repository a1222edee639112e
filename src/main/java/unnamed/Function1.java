package unnamed;

/** Kotlin's 1-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function1 extends kotlin.jvm.functions.Function1 {
}
