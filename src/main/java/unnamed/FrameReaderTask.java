/*
 * Runs the read loop of an HTTP/2 session. It requires the first frame to be the settings preface,
 * then keeps reading frames until the reader reports none remain. It then closes the session with
 * error codes that reflect how reading ended, and releases the reader.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.Util;
import okhttp3.internal.http2.ErrorCode;

public final class FrameReaderTask implements Function0 {
    public final Http2Session connection;
    public final FrameReader frameReader;

    public FrameReaderTask(Http2Session connection, FrameReader frameReader) {
        this.connection = connection;
        this.frameReader = frameReader;
    }

    @Override
    public final Object invoke() {
        Http2Session connection = this.connection;
        FrameReader reader = this.frameReader;
        ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;
        ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
        IOException ioExceptionOrNull = null;
        try {
            // Passing true marks this read as the required connection preface, so a missing
            // preface fails at once.
            if (!reader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (reader.nextFrame(false, this)) {
            }
            errorCode = ErrorCode.NO_ERROR;
            connectionErrorCode = ErrorCode.CANCEL;
        } catch (IOException e) {
            ioExceptionOrNull = e;
            errorCode = ErrorCode.PROTOCOL_ERROR;
            connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
        } finally {
            // This runs even on unchecked exceptions, which leave both codes at INTERNAL_ERROR;
            // only an IOException passes its cause along.
            connection.close(errorCode, connectionErrorCode, ioExceptionOrNull);
            Util.closeQuietly(reader);
        }
        return Unit.INSTANCE;
    }
}
