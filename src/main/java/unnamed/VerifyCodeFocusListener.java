/*
 * A focus listener for the verification code boxes, with one instance per box position.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.welnora.claw.android.ui.login.VerifyCodeActivity;

/**
 * Boxes fill in order: focus on a box past the first empty one moves back to that empty box.
 */
public final class VerifyCodeFocusListener implements View.OnFocusChangeListener {
    public final VerifyCodeActivity activity;
    public final int position;

    public VerifyCodeFocusListener(VerifyCodeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus needs no handling; only gaining it does.
        if (!hasFocus) {
            return;
        }
        // findFirstEmptyIndex returns -1 when every box has text, and then focus is never
        // redirected. For example, with boxes 0 and 1 filled, tapping box 4 gives firstEmpty 2,
        // and since 4 > 2 focus moves to box 2. Tapping box 1 keeps the focus there.
        int firstEmpty = activity.findFirstEmptyIndex();
        if (firstEmpty != -1 && position > firstEmpty) {
            ((EditText) activity.codeInputs.get(firstEmpty)).requestFocus();
        } else {
            EditText input = (EditText) view;
            // The cursor is placed after the box's existing text.
            input.setSelection(input.getText().length());
        }
    }
}
