/*
 * Reads image header bytes in order; the fixed-width reads throw EndOfDataException when the data
 * runs out.
 */
package unnamed;

/** Glide's DefaultImageHeaderParser.Reader. */
public interface ByteReader {
    int readUint16() throws EndOfDataException;

    short readByte() throws EndOfDataException;

    int read(byte[] buffer, int byteCount);

    long skip(long total);
}
