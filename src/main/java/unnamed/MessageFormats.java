/*
 * Static helpers that fill fixed message templates through String.formatted, substituting each %s
 * in order from the args array, plus one that wraps a Bitmap in a new Gainmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Gainmap;

public abstract class MessageFormats {
    public static String outputValidationFailedMessage(Object[] args) {
        return "Output validation failed. The guardrails have reached the maximum number of retries.\nGuardrail messages:\n\n%s\n"
                .formatted(args);
    }

    public static String retriableExceptionMessage(Object[] args) {
        // For example, args {2, 5} give "A retriable exception occurred. Remaining retries: 2 of
        // 5"; fewer args than %s slots throws MissingFormatArgumentException, and extra args are
        // ignored.
        return "A retriable exception occurred. Remaining retries: %s of %s".formatted(args);
    }

    public static String cannotSetParametersAndMessage(Object[] args) {
        return "Cannot set both 'parameters' and '%s' on ChatRequest".formatted(args);
    }

    public static Gainmap createGainmap(Bitmap bitmap) {
        return new Gainmap(bitmap);
    }

    public static String cannotSetMetadataAndMessage(Object[] args) {
        return "Cannot set both 'metadata' and '%s' on ChatResponse".formatted(args);
    }

    public static String eventListenerErrorMessage(Object[] args) {
        // Needs three args, in the order event, listener, then error text.
        return "An error occurred while firing event (%s) to listener (%s): %s".formatted(args);
    }

    public static String successWithMessage(Object[] args) {
        return "Success with '%s'".formatted(args);
    }

    public static String guardrailFailedMessage(Object[] args) {
        return "The guardrail %s failed with this message: %s".formatted(args);
    }
}
