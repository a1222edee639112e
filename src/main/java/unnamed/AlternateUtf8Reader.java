/*
 * Passes context, bytes and length to Utf8Reader; the second argument is not passed on.
 */
package unnamed;

/** fastjson2's reader of ASCII-only bytes, which read as UTF-8 alike. */
public class AlternateUtf8Reader extends Utf8Reader {
    public AlternateUtf8Reader(ReaderContext context, Object unused, byte[] bytes, int length) {
        super(context, bytes, length);
    }
}
