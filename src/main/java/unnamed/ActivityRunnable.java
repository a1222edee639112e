/*
 * Wraps the KeyboardUtils call in a Runnable so the code screen can post it and run it later on
 * the main thread, once the first input box exists on screen.
 */
package unnamed;

import com.blankj.utilcode.util.KeyboardUtils;
import com.welnora.claw.android.ui.login.VerifyCodeActivity;

/**
 * Posted once the code screen is laid out (19): opens the keyboard on the first box.
 */
public final class ActivityRunnable implements Runnable {
    public final VerifyCodeActivity activity;
    public final int index;

    public ActivityRunnable(VerifyCodeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        KeyboardUtils.showSoftInput(activity.codeInput1);
    }
}
