package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welnora.claw.android.ui.login.LoginActivity;

public final class AgreementSpan extends ClickableSpan {
    public AgreementSpan(LoginActivity activity, int color, int index) {
    }

    @Override
    public final void onClick(View view) {
    }
}
