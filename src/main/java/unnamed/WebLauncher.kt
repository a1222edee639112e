/*
 * Starts WebActivity with the url in the EXTRA_URL extra. No intent flags are added, so the
 * context must be one that can start an activity directly.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.welnora.claw.android.ui.web.WebActivity

/** Opens a page in the app's web screen. */
object WebLauncher {
    @JvmStatic
    fun open(context: Context, url: String) {
        context.startActivity(Intent(context, WebActivity::class.java).putExtra(WebActivity.EXTRA_URL, url))
    }
}
