/*
 * Colors its text range with the given color and no underline. On click it reads the privacy URLs
 * from the current config, so a link works once the config has loaded, even if the span was made
 * before.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welnora.claw.android.network.model.Config;
import com.welnora.claw.android.network.model.Privacy;
import com.welnora.claw.android.ui.login.LoginActivity;

/**
 * The agreement links of the login screen: 0 the user agreement, 1 the privacy policy, each the
 * config's URL opened in the web page. An absent URL does nothing.
 */
public final class AgreementSpan extends ClickableSpan {
    public final LoginActivity activity;
    public final int color;
    public final int index;

    public AgreementSpan(LoginActivity activity, int color, int index) {
        this.activity = activity;
        this.color = color;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Config config = AppContainer.getState().config;
        Privacy privacy = config == null ? null : config.getPrivacy();
        // A null config or privacy block yields no URL, and any index other than 0 picks the
        // privacy policy.
        String url = privacy == null ? null : index == 0 ? privacy.getUserAgreement() : privacy.getPrivacyAgreement();
        if (url != null && !url.isEmpty()) {
            WebLauncher.open(activity, url);
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
