/*
 * Streams the update through a blocking OkHttp call on the coroutine's thread. It writes
 * update.apk in the cache and hashes the same bytes as they pass, so the check needs no second
 * read. Every callback switches to Dispatchers.Main, including one progress report per buffer
 * read. Each outcome ends run: a failure code, an empty body, a checksum mismatch or an exception
 * goes to onError, and on empty or mismatch the file is deleted first.
 */
package unnamed

import android.content.Context
import com.welnora.claw.android.network.model.AppUpdateInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest
import kotlin.jvm.internal.Ref

typealias DownloadResponse = okhttp3.Response

/**
 * Downloads the update's APK into the cache with progress, checks its SHA-256 when the update names one, and hands the
 * file to onComplete. Each failure goes to onError; the callbacks run on the main thread.
 */
class AppUpdateDownloader(
    private val url: String,
    private val context: Context,
    private val updateInfo: AppUpdateInfoModel,
    error: UpdateDialogCallback,
    private val onProgress: (Long, Long) -> Unit,
    private val onComplete: UpdateDialogCallback
) {
    /**
     * Wraps the dialog callback as a plain function for the failure helpers.
     */
    private val onError: (String) -> Unit = { error(it) }

    suspend fun run() {
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    return withContext(Dispatchers.Main) { ShowDownloadFailedCodeJob(onError, context, response).run() }
                }
                val body = response.body ?: return withContext(Dispatchers.Main) { reportEmptyBody(onError, context) }
                // The same name is used each time, so a new download overwrites the previous file.
                val file = File(context.cacheDir, "update.apk")
                val digest = MessageDigest.getInstance("SHA-256")
                val downloaded = Ref.LongRef()
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            digest.update(buffer, 0, n)
                            downloaded.element += n
                            withContext(Dispatchers.Main) {
                                // contentLength is -1 when the server sends no length, so the
                                // total passed on may be unknown.
                                ReportDownloadProgressJob(onProgress, downloaded, body.contentLength()).run()
                            }
                        }
                    }
                }
                if (downloaded.element == 0L) {  // OkHttp gives an empty body, never a null one
                    file.delete()
                    return withContext(Dispatchers.Main) { reportEmptyBody(onError, context) }
                }
                val expected = updateInfo.sha256checksum
                // Lower-case hex, two digits per byte; for example, byte 0x0a becomes "0a". The
                // compare ignores case, so an upper-case expected value still matches.
                val actual = digest.digest().joinToString("") { "%02x".format(it) }
                // An absent or empty expected checksum skips the check.
                if (!expected.isNullOrEmpty() && !expected.equals(actual, ignoreCase = true)) {
                    file.delete()
                    return withContext(Dispatchers.Main) { ShowChecksumFailedJob(onError, context).run() }
                }
                withContext(Dispatchers.Main) { onComplete(file) }
            }
        } catch (e: Exception) {
            // Any exception, from network, file or parsing, ends up here and goes to onError.
            withContext(Dispatchers.Main) { reportDownloadError(onError, e, context) }
        }
    }
}
