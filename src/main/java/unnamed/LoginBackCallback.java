/*
 * Enabled from construction (super(true)), so once registered it takes every Back press.
 * moveTaskToBack(true) moves the task back whether or not this activity is its root.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.welnora.claw.android.ui.login.LoginActivity;

/**
 * Login is the task's root: Back sends the app to the background instead of closing it.
 */
public final class LoginBackCallback extends OnBackPressedCallback {
    public final LoginActivity activity;

    public LoginBackCallback(LoginActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.moveTaskToBack(true);
    }
}
