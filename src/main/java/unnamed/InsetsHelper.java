/*
 * Static one-line wrappers that create a WindowInsets.Builder, optionally seeded from existing
 * insets, and set one inset category on it at a time; the setters return nothing, so the caller
 * keeps the builder.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.widget.EditText;

public abstract class InsetsHelper {
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
        // The new builder starts out holding every value of the given insets.
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets systemWindowInsets) {
        builder.setSystemWindowInsets(systemWindowInsets);
    }

    public static void touchCursorDrawable(EditText sDummyEdText) {
        // The returned drawable is discarded; only the call itself is made.
        sDummyEdText.getTextCursorDrawable();
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);

    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
