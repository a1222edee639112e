/*
 * Starts the handler's WebSocket client and logs the outcome; a failed start is logged, not
 * rethrown.
 */
package unnamed

import android.util.Log

class FeiShuClientStartJob(
    private val handler: FeiShuHandler
) {
    suspend fun run() {
        try {
            (handler.wsClient)?.start()
            AppLog.info("FeiShuHandler", "飞书 WebSocket 客户端已启动")
        } catch (e: Exception) {
            Log.e("FeiShuHandler", "飞书 WebSocket 客户端启动失败", e)
        }
    }
}
