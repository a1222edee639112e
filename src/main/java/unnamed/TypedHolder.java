/*
 * Exposes a held value, its type code, value class and release.
 */
package unnamed;

public interface TypedHolder {
    int getType();
    Class getValueType();
    Object get();
    void release();
}
