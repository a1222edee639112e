/*
 * Uploads image bytes through the handler and, once a key comes back, replies to the given message
 * with that image on the handler's scope. A missing key, a missing client and thrown exceptions
 * are each logged instead of propagated.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.launch

class SendFeiShuImageJob(
    private val handler: FeiShuHandler,
    private val imageBytes: ByteArray,
    private val messageId: String
) {
    suspend fun run() {
        try {
            val imageKey = handler.uploadImage(imageBytes)
            if (imageKey != null) {
                val restClient = (handler.client)
                if (restClient == null) {
                    AppLog.error("FeiShuHandler", "飞书图片回复失败：客户端未初始化")
                } else {
                    // Launched separately, so run returns before the reply is sent, and reply
                    // errors escape this try.
                    handler.scope.launch { handler.sendImageReply(restClient, messageId, imageKey) }
                }
            } else {
                Log.e("FeiShuHandler", "飞书图片上传失败，imageKey 为空")
            }
        } catch (e: Exception) {
            Log.e("FeiShuHandler", "飞书发送图片失败", e)
        }
    }
}
