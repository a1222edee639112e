package unnamed;

/** Kotlin's 7-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function7 extends kotlin.jvm.functions.Function7 {
}
