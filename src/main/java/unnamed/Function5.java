package unnamed;

/** Kotlin's 5-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function5 extends kotlin.jvm.functions.Function5 {
}
