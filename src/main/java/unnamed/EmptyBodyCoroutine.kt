/*
 * Reports an empty download body to onError with a localized message.
 */
package unnamed

import android.content.Context
import com.android.apk.claw.R

internal fun reportEmptyBody(onError: (String) -> Unit, context: Context) {
    onError(context.getString(R.string.download_body_empty))
}
