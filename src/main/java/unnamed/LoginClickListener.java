/*
 * One listener class serves four views, and index picks the action. The state lives on
 * LoginActivity: the tab clicks set loginType and the agreement click flips agreed. The send
 * branch reads both of these to decide whether to send a code and which kind.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.apk.claw.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.welnora.claw.android.ui.login.LoginActivity;

/**
 * Login screen clicks: 0 phone tab, 1 email tab, 2 agreement check, 3 send code.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int index;

    public LoginClickListener(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity it = activity;
        switch (index) {
            case 0:
            case 1: {
                boolean phone = index == 0;
                it.loginType = phone ? LoginType.PHONE : LoginType.EMAIL;
                it.layoutPhone.setVisibility(phone ? View.VISIBLE : View.GONE);
                it.layoutEmail.setVisibility(phone ? View.GONE : View.VISIBLE);
                // Exactly one layout is visible and exactly one tab is selected, and both follow
                // phone.
                it.tabPhone.setSelected(phone);
                it.tabEmail.setSelected(!phone);
                // Re-checks the send button because the login type has just changed.
                it.updateSendButton();
                return;
            }
            case 2:
                it.agreed = !it.agreed;
                // The checkbox's selected state mirrors agreed after each toggle.
                it.agreementCheckbox.setSelected(it.agreed);
                return;
            // Index 3 and any other value send a code. The keyboard is hidden first, even when the
            // agreement toast is shown instead of sending.
            default:
                KeyboardUtils.hideSoftInput(it);
                if (!it.agreed) {
                    Toast.makeText(it, R.string.login_agree_first, Toast.LENGTH_SHORT).show();
                } else if (it.loginType == LoginType.EMAIL) {
                    it.sendEmailCode();
                } else {
                    it.sendPhoneCode();
                }
        }
    }
}
