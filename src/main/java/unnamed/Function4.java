package unnamed;

/** Kotlin's 4-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function4 extends kotlin.jvm.functions.Function4 {
}
