package unnamed;

import kotlin.jvm.functions.Function0;

/** A no-argument callback: Kotlin's () -> R. */
public interface Action<R> extends Function0<R> {
}
