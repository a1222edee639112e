/*
 * One close call taking connection and stream error codes plus the IOException that caused it.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/** OkHttp's Http2Connection, as its frame reader closes it. */
public interface Http2Session {
    void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause);
}
