/*
 * Adds nothing to Utf8Writer and builds exactly the same fastjson2 UTF-8 writer.
 */
package unnamed;

/** The same UTF-8 JSONWriter, where the JDK gives no access to a String's bytes. */
public class Utf8WriterCompat extends Utf8Writer {
    public Utf8WriterCompat(WriterContext context) {
        super(context);
    }
}
