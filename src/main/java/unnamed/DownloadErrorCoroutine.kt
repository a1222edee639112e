/*
 * Passes the exception's message to onError, or a localized fallback string when the message is
 * null.
 */
package unnamed

import android.content.Context
import com.android.apk.claw.R

internal fun reportDownloadError(onError: (String) -> Unit, e: Exception, context: Context) {
    onError(e.message ?: context.getString(R.string.download_exception))
}
