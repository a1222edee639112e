/*
 * Reports a checksum failure by passing the localized message to the error callback.
 */
package unnamed

import android.content.Context
import com.android.apk.claw.R

class ShowChecksumFailedJob(
    private val onError: (String) -> Unit,
    private val context: Context
) {
    suspend fun run() {
        onError(context.getString(R.string.download_checksum_failed))
    }
}
