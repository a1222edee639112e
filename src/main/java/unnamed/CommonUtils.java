/*
 * Gives one place to start the app's foreground service from any Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.welnora.claw.android.service.ForegroundService;

public final class CommonUtils {
    private CommonUtils() {}

    /** Starts the foreground service (a second start only re-posts its notification). */
    public static void startForegroundService(Context context) {
        // ContextCompat picks startForegroundService on Android 8.0 and later and startService
        // before that, so callers need no version check.
        ContextCompat.startForegroundService(context, new Intent(context, ForegroundService.class));
    }
}
