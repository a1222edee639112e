package unnamed;

import java.io.Closeable;

/** OkHttp's Util. */
public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        okhttp3.internal.Util.closeQuietly(closeable);
    }
}
