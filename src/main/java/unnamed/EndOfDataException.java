/*
 * Thrown by ByteReader's fixed-width reads when the input ends early; the message is always the
 * same.
 */
package unnamed;

import java.io.IOException;

/** Glide's DefaultImageHeaderParser.Reader.EndOfFileException. */
public final class EndOfDataException extends IOException {
    public EndOfDataException() {
        super("Unexpectedly reached end of a file");
    }
}
