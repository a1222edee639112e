/*
 * Reports a failed download by passing a localized message, formatted with the response code, to
 * the error callback.
 */
package unnamed

import android.content.Context
import com.android.apk.claw.R

class ShowDownloadFailedCodeJob(
    private val onError: (String) -> Unit,
    private val context: Context,
    private val response: DownloadResponse
) {
    suspend fun run() {
        onError(context.getString(R.string.download_failed_code, response.code))
    }
}
