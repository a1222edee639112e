package unnamed;

/** Kotlin's 13-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function13 extends kotlin.jvm.functions.Function13 {
}
