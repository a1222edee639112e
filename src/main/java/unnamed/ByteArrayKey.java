/*
 * Wraps a byte array so that hash-based maps compare keys by the array's contents rather than by
 * which array object it is.
 */
package unnamed;

import java.util.Arrays;

/** jtokkit's ByteArrayWrapper: a byte array as a map key, equal by content. */
public final class ByteArrayKey {
    /**
     * The array is stored as given, not copied, so changing its contents after insertion changes
     * the hash and the map entry can no longer be found.
     */
    final byte[] bytes;

    public ByteArrayKey(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteArrayKey && Arrays.equals(bytes, ((ByteArrayKey) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
