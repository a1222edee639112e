package unnamed;

/** Kotlin's 2-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function2 extends kotlin.jvm.functions.Function2 {
}
