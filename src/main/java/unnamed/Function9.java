package unnamed;

/** Kotlin's 9-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function9 extends kotlin.jvm.functions.Function9 {
}
