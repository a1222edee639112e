/*
 * Wraps a Java Class as a class reference that works without Kotlin reflection. It compares and
 * hashes through ClassMappings.javaObjectType, so two references are equal whenever that mapping
 * gives equal results. A static table, built once when the class loads, maps each Kotlin function
 * interface from Function0 to Function22 to its position in the list, which matches its parameter
 * count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.*;

public final class KotlinClassReference implements ClassBasedContainer {
    public static final Map KOTLIN_CLASSES;
    public final Class kotlinClass;

    public KotlinClassReference(Class jClass) {
        // Throws NullPointerException on a null class before the field is set.
        jClass.getClass();

        this.kotlinClass = jClass;
    }

    @Override
    public final Class getJavaClass() {
        return this.kotlinClass;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof KotlinClassReference && ClassMappings.javaObjectType(this).equals(ClassMappings.javaObjectType(((KotlinClassReference) other)));
    }

    @Override
    public final int hashCode() {
        return ClassMappings.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.kotlinClass + " (Kotlin reflection is not available)";
    }

    // maps each function interface to its arity
    static {
        // The Class array is itself passed as the varargs array, so the list holds 23 elements
        // rather than one.
        Iterable list = CollectionUtils.listOf(
                new Class[]{
                        Function0.class, Function1.class, Function2.class, Function3.class, Function4.class, Function5.class,
                        Function6.class, Function7.class, Function8.class, Function9.class, Function10.class,
                        Function11.class, Function12.class, Function13.class, Function14.class, Function15.class,
                        Function16.class, Function17.class, Function18.class, Function19.class, Function20.class,
                        Function21.class, Function22.class
                }
        );
        // Sizes the list from the collection's size, 23 here, and falls back to 10 only for
        // iterables that are not collections.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        int i = 0;

        for (Object obj : list) {
            int i1 = i + 1;
            // Only an int that has wrapped around can be negative; with 23 entries i runs from 0
            // to 22, so Function3 pairs with 3.
            if (i < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            Class _kotlinClass = (Class) obj;
            Integer _index = i;
            arrayList.add(new Pair(_kotlinClass, _index));
            i = i1;
        }

        KOTLIN_CLASSES = MapsKt.toMap(arrayList);
    }
}
