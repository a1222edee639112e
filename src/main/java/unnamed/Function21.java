package unnamed;

/** Kotlin's 21-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function21 extends kotlin.jvm.functions.Function21 {
}
