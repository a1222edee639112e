package unnamed;

/** Kotlin's 6-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function6 extends kotlin.jvm.functions.Function6 {
}
