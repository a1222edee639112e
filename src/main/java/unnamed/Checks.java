package unnamed;

import com.bumptech.glide.util.Preconditions;

/** Glide's Preconditions. */
public final class Checks {
    private Checks() {}

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T checkNotNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
