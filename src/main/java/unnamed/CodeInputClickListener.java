/*
 * Redirects taps on the verification code boxes so input always continues at the first unfilled
 * box, and opens the soft keyboard there.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.welnora.claw.android.ui.login.VerifyCodeActivity;

/**
 * A tap on any box focuses the first empty one (the last when all are filled).
 */
public final class CodeInputClickListener implements View.OnClickListener {
    public final VerifyCodeActivity activity;
    public final int position;

    public CodeInputClickListener(VerifyCodeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored while a code is being verified.
        if (activity.verifying) {
            return;
        }
        int index = activity.findFirstEmptyIndex();
        // findFirstEmptyIndex returns -1 when every box is filled, and then the last box is
        // chosen. For example, with six boxes that is index 5.
        EditText target = (EditText) activity.codeInputs.get(index == -1 ? activity.codeInputs.size() - 1 : index);
        target.requestFocus();
        KeyboardUtils.showSoftInput(target);
    }
}
