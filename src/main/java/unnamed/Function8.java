package unnamed;

/** Kotlin's 8-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function8 extends kotlin.jvm.functions.Function8 {
}
