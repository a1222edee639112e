/*
 * Callers read by calling nextFrame repeatedly until it returns false, then close the reader.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** OkHttp's Http2Reader: nextFrame hands one frame to the handler, false at the end. */
public interface FrameReader extends Closeable {
    boolean nextFrame(boolean requireSettings, FrameReaderTask handler) throws IOException;
}
