/*
 * Callers get the buffer through getBuffer and call close when they are done with it.
 */
package unnamed;

/** Glide's DataRewinder: getBuffer rewinds, close releases. */
public interface BufferRewinder {
    Object getBuffer();

    void close();
}
