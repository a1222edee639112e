package unnamed;

import com.bumptech.glide.util.Util;

/** Glide's Util.assertMainThread. */
public final class ThreadChecker {
    private ThreadChecker() {}

    public static void assertMainThread() {
        Util.assertMainThread();
    }
}
