package unnamed;

/** Kotlin's 20-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function20 extends kotlin.jvm.functions.Function20 {
}
