/*
 * Only afterTextChanged acts. TextWatcher requires the other two callbacks, and they do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.welnora.claw.android.ui.login.LoginActivity;

/**
 * Mobile (0) and email (1) fields: every edit re-checks the send button.
 */
public final class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    public final int index;

    public LoginTextWatcher(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after every change, including a programmatic setText, so the button state follows
        // the field's current content.
        activity.updateSendButton();
    }
}
