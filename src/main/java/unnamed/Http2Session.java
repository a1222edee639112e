package unnamed;

import java.io.IOException;

/** OkHttp's Http2Connection, as its frame reader closes it. */
public interface Http2Session {
    void close(Http2ErrorCode connectionCode, Http2ErrorCode streamCode, IOException cause);
}
