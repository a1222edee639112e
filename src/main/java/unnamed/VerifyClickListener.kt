/*
 * Click listener on the verification code screen. It launches resendVerifyCode in the activity's
 * lifecycleScope, so the work is cancelled if the screen is destroyed.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welnora.claw.android.ui.login.VerifyCodeActivity
import kotlinx.coroutines.launch

/** Code screen clicks: 2 sends the code again. */
class VerifyClickListener(private val activity: VerifyCodeActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.lifecycleScope.launch { resendVerifyCode(activity) }
    }
}
