/*
 * Supplies the JVM Class behind a Kotlin declaration container.
 */
package unnamed;

/** Kotlin's ClassBasedDeclarationContainer. */
public interface ClassBasedContainer {
    Class getJavaClass();
}
