/*
 * A one-minute countdown that updates the activity's countdown label every second. When it ends,
 * it hides the label and shows the resend link.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.android.apk.claw.R;
import com.welnora.claw.android.ui.login.VerifyCodeActivity;

/**
 * 60 s before a code may be sent again: the seconds left show, then the resend link.
 */
public final class ResendCountdownTimer extends CountDownTimer {
    public final VerifyCodeActivity activity;

    public ResendCountdownTimer(VerifyCodeActivity activity) {
        // Runs for 60000 ms in total, with a tick every 1000 ms.
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds are rounded up: 59001 ms left shows 60 and 58500 shows 59, so 0 never
        // shows while time remains.
        activity.countdownText.setText(activity.getString(R.string.login_resend_countdown, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public final void onFinish() {
        activity.countdownText.setVisibility(View.GONE);
        activity.resendText.setVisibility(View.VISIBLE);
    }
}
