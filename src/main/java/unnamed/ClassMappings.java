/*
 * Turns a class reference into the class used for boxed values by going through Kotlin
 * reflection's KClass to reach getJavaObjectType.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;

/** Kotlin's JvmClassMappingKt: a primitive class's boxed class, any other class itself. */
public final class ClassMappings {
    public static Object javaObjectType(KotlinClassReference reference) {
        return JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(reference.getJavaClass()));
    }
}
