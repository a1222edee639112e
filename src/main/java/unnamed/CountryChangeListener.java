/*
 * Passes the country picker's selection event on to the login screen.
 */
package unnamed;

import com.hbb20.CountryCodePicker;
import com.welnora.claw.android.ui.login.LoginActivity;

/**
 * A number's validity depends on the country, so a new country re-checks the send button.
 */
public final class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
    public final LoginActivity activity;
    public final int index;

    public CountryChangeListener(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onCountrySelected() {
        // Recomputes the send button from the current number and the newly selected country.
        activity.updateSendButton();
    }
}
