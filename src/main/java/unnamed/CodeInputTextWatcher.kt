/*
 * Moves focus forward through the verification code boxes as digits are typed, and submits the
 * code once no box is empty.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.welnora.claw.android.ui.login.VerifyCodeActivity
import kotlinx.coroutines.launch

/** A digit moves focus to the next box; the sixth digit starts the login with the joined code. */
class CodeInputTextWatcher(private val next: EditText?, private val activity: VerifyCodeActivity, prev: EditText?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // A change that empties a box neither moves focus nor submits.
        if (s.isEmpty()) return
        // A null next leaves focus where it is.
        next?.requestFocus()
        // Setting verifying before the launch stops later edits from starting a second login while
        // one is running.
        if (activity.findFirstEmptyIndex() == -1 && !activity.verifying) {
            // Joins the boxes in list order; for example, boxes holding 1 to 6 give "123456".
            val code = activity.codeInputs.joinToString("") { (it as EditText).text }
            activity.setVerifying(true)
            // Runs in the activity's lifecycle scope, so the login is cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch { activity.LoginWithCode(code) }
        }
    }
}
