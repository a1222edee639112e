/*
 * Forwards the current downloaded byte count and the total length to a progress callback.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ReportDownloadProgressJob(
    private val onProgress: (Long, Long) -> Unit,
    private val downloaded: Ref.LongRef,
    private val contentLength: Long
) {
    suspend fun run() {
        // -1 reports an unknown total length
        onProgress(downloaded.element, if (contentLength > 0) contentLength else -1L)
    }
}
