package unnamed;

import kotlin.jvm.functions.Function1;

/** A list item's click callback: Kotlin's (T) -> R. */
public interface ItemClickCallback<T, R> extends Function1<T, R> {
}
