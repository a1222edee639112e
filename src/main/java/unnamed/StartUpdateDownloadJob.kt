/*
 * Begins an update download for the dialog. It builds the dialog's progress, completion and error
 * callbacks, checks the download URL, then runs the downloader on the IO dispatcher and waits for
 * it to finish.
 */
package unnamed

import android.content.Context
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.AppUpdateInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartUpdateDownloadJob(
    private val owner: UpdateDialog
) {
    suspend fun run() {
        val context: Context = owner.context
        val updateInfo: AppUpdateInfoModel = owner.updateInfo
        val onProgress = ProgressCallback(owner, 3)
        val onComplete = UpdateDialogCallback(owner, 0)
        val onError = UpdateDialogCallback(owner, 1)
        val downloadUrl = updateInfo.downloadUrl.trim()
        // A URL made only of whitespace also trims to empty, so it is reported here before any IO
        // work starts.
        if (downloadUrl.isEmpty()) {
            onError(context.getString(R.string.download_url_empty))
            return
        }

        // run suspends until the downloader finishes on the IO thread pool.
        withContext(Dispatchers.IO) {
            AppUpdateDownloader(downloadUrl, context, updateInfo, onError, onProgress, onComplete).run()
        }
    }
}
