/*
 * Returns a fixed-size list view over the varargs, or Kotlin's shared empty list when none are
 * given.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class CollectionUtils extends NetworkCall {
    public static List listOf(Object... objArr) {
        return objArr.length > 0 ? Arrays.asList(objArr) : EmptyList.INSTANCE;
    }
}
