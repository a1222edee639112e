package unnamed;

import kotlin.jvm.functions.Function16;

/** Kotlin's 16-argument function type. */
@SuppressWarnings("rawtypes")
public interface ChatEventHandler extends Function16 {
}
