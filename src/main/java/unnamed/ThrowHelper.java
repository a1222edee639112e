/*
 * Collects static methods that build a message and throw, most often JSONException but also
 * IllegalArgumentException, IllegalStateException, ClassCastException, IOException and others.
 * Most append their value arguments to the message prefix with a StringBuilder. The same class
 * supplies a Glide supplier that probes a hardware bitmap copy on API 34, and a Dns that hands
 * lookups to the system resolver.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson2.reader.FieldReader;
import com.bumptech.glide.util.GlideSuppliers;
import com.lark.oapi.core.exception.EventTypeAlreadyHasHandlerException;
import com.lark.oapi.okhttp.Dns;

import java.io.IOException;
import java.util.List;

import shade.io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;

/**
 * Static helpers that always throw, which keeps call sites short. Callers still need a return or
 * throw after the call to satisfy the compiler. The class also serves as the Dns and GlideSupplier
 * implementation below.
 */
public final class ThrowHelper implements Dns, GlideSuppliers.GlideSupplier {
    public static void throwAppended(Object value, String message) {
        // The value is appended straight after the message with no separator, so the message must
        // carry its own spacing. throwAppendedInt and throwAppendedObject build the same form.
        String s = new StringBuilder(message).append(value).toString();
        throw new JSONException(s);
    }

    public static void throwAppendedInt(int value, String message) {
        String s = new StringBuilder(message).append(value).toString();
        throw new JSONException(s);
    }

    public static void throwAppendedObject(Object value, String message) {
        throw new JSONException(new StringBuilder(message).append(value).toString());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwCharMismatch(int value, int ch, String message) {
        // For example, message "pos ", value 12 and ch 123 give "pos 12, char {".
        String s = new StringBuilder(message).append(value).append(", char ").append((char) ch).toString();
        throw new JSONException(s);
    }

    public static void throwIllegalIndex(int index, String message) {
        String s = new StringBuilder(message).append(index).toString();
        throw new IllegalArgumentException(s);
    }

    public static void throwSetError(FieldReader binder, Throwable cause) {
        throw new JSONException("set " + binder.toString() + " error", cause);
    }

    public static void throwCannotCast(Object value, Object target) {
        // Everything after the value comes from target. For example, value 5 with target "' to
        // int" gives "Can not cast '5' to int".
        String s = "Can not cast '" + value + target;
        throw new JSONException(s);
    }

    public static void throwIllegalState(Object first, Object second, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwIllegalArgument(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwEventTypeExists(String message) {
        throw new EventTypeAlreadyHasHandlerException(message);
    }

    public static void throwSizeMismatch(String message, Object first, Object second, int size, int expected) {
        // For example, message "size ", first "a", second "b", size 3 and expected 4 give "size
        // ab3/4".
        String s = new StringBuilder(message).append(first).append(second).append(size).append("/").append(expected).toString();
        throw new JSONException(s);
    }

    public static void throwIllegalArgumentFormatted(String message, Object first, Object second, Object third, Object fourth) {
        String s = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(s);
    }

    public static void throwWrapped(String message, Throwable cause) {
        throw new JSONException(message, cause);
    }

    public static void throwClassCast(StringBuilder builder, Object value) {
        // The text is appended to the caller's builder, so that builder stays modified if the
        // exception is caught.
        builder.append(" with ");
        builder.append(value);
        String s = builder.toString();
        throw new ClassCastException(s);
    }

    public static void throwAppendedPair(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String s = builder.toString();
        throw new JSONException(s);
    }

    public static void throwDecodeError(Throwable cause) {
        throw new HttpPostRequestDecoder.ErrorDataDecoderException(cause);
    }

    public static void throwQuotedCause(Throwable cause, Object value, String message) {
        // Only a closing single quote is added after the value, so any opening quote must come
        // from the message. The cause is attached.
        throw new IllegalArgumentException(new StringBuilder(message).append(value).append('\'').toString(), cause);
    }

    public static void throwIo(int value, String message) {
        // sneakyThrow hides this checked IOException from the compiler. A caller can catch it as
        // IOException only if another call in the same try declares it.
        throw sneakyThrow(new IOException(new StringBuilder(message).append(value).toString()));
    }

    public static void throwIoAppended(Object value, String message) throws IOException {
        // Unlike throwIo and throwIoMessage, this method declares IOException, so callers must
        // handle it or declare it.
        throw new IOException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIoMessage(String message) {
        throw sneakyThrow(new IOException(message));
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwAppendedWithCause(Throwable cause, Object value, String message) {
        throw new JSONException(new StringBuilder(message).append(value).toString(), cause);
    }

    public static void throwAppendedChar(int ch, String message) {
        String s = new StringBuilder(message).append((char) ch).toString();
        throw new JSONException(s);
    }

    public static void throwQuoted(Object value, String message) {
        String s = new StringBuilder(message).append(value).append('\"').toString();
        // Only a closing double quote is added after the value. Any opening quote must end the
        // message.
        throw new IllegalArgumentException(s.toString());
    }

    public static void throwMessage(String message) {
        throw new JSONException(message);
    }

    public static void throwIllegalArgumentCause(Throwable cause, Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString(), cause);
    }

    public static void throwWithChar(int ch, String message) {
        throw new JSONException(new StringBuilder(message).append((char) ch).toString());
    }

    @Override
    public Object get() {
        // Returns Boolean true only on API 34, and only when copying a 1x1 ALPHA_8 bitmap to the
        // HARDWARE config yields null. Every other API level returns false without allocating.
        boolean needsWorkaround = false;
        if (Build.VERSION.SDK_INT == 34) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap copy = bitmap.copy(Bitmap.Config.HARDWARE, false);
            // The source is recycled as soon as the copy exists, and the copy, if any, is recycled
            // after logging, so the probe keeps no bitmap alive.
            bitmap.recycle();

            // Check if hardware bitmap copy fails
            needsWorkaround = (copy == null);

            if (Log.isLoggable("GainmapWorkaroundCalc", Log.VERBOSE)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
            }

            if (copy != null) {
                copy.recycle();
            }
        }
        return needsWorkaround;
    }

    /**
     * Resolves through Dns.SYSTEM, so it behaves like the default resolver, including the
     * UnknownHostException for unknown hosts.
     */
    @Override
    public List lookup(String hostname) throws java.net.UnknownHostException { return Dns.SYSTEM.lookup(hostname); }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        // T is erased, so the error is rethrown unchanged with no cast check. The RuntimeException
        // return type lets callers write throw sneakyThrow(...) so that the compiler sees the path
        // end.
        throw (T) error;
    }
}
