/*
 * Makes backspace move back across the verification code boxes. Each box gets its own listener,
 * which holds that box and the box before it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Delete in an empty box clears the box before it and moves there.
 */
public final class CodeInputKeyListener implements View.OnKeyListener {
    public final EditText current;
    public final EditText prev;

    public CodeInputKeyListener(EditText current, EditText prev) {
        this.current = current;
        this.prev = prev;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only a delete key-down on an empty box that has a previous box is handled. Returning
        // false leaves every other key, including a delete in a filled box, to the default
        // handling. A null prev means there is no box to go back to.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                || current.getText().length() != 0 || prev == null) {
            return false;
        }
        prev.getText().clear();
        prev.requestFocus();
        // Returning true consumes this key press.
        return true;
    }
}
