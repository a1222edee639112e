/*
 * A Kotlin no-argument function object that finishes the LoginActivity and returns Unit, as
 * Function0 requires.
 */
package unnamed;

import com.welnora.claw.android.ui.login.LoginActivity;

import kotlin.jvm.functions.Function0;

/**
 * Login toolbar back (its icon is hidden): closes the screen.
 */
public final class ToolbarAction implements Function0 {
    public final LoginActivity activity;
    public final int index;

    public ToolbarAction(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
