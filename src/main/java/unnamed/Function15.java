package unnamed;

/** Kotlin's 15-argument function type. */
@SuppressWarnings("rawtypes")
public interface Function15 extends kotlin.jvm.functions.Function15 {
}
