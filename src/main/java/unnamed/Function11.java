package unnamed;

/** Kotlin's 11-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function11 extends kotlin.jvm.functions.Function11 {
}
