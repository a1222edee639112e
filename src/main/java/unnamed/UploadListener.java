/*
 * Handles the reply to a file upload. When the response JSON carries a file_info string, it
 * schedules a follow-up send through the client for the stored target, either group or direct.
 * Otherwise it reports the raw reply as finished. All outcomes and failures go to the wrapped
 * callback, which may be null.
 */
package unnamed;

public final class UploadListener implements ApiCallback {
    public final QBotApiClient client;
    public final String targetId;
    public final boolean groupChat;
    public final String fileName;
    public final int fileType;
    public final ApiCallback callback;

    public UploadListener(QBotApiClient client, String targetId, boolean groupChat, String fileName, int fileType, ApiCallback callback) {
        this.client = client;
        this.targetId = targetId;
        this.groupChat = groupChat;
        this.fileName = fileName;
        this.fileType = fileType;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        String resultPayload = (String) obj;
        QBotApiClient qBotApiClient = this.client;
        ApiCallback callback = this.callback;
        try {
            com.google.gson.JsonObject jsonObj = qBotApiClient.json.fromJson(resultPayload, com.google.gson.JsonObject.class);
            // Without file_info the reply is treated as final, and the raw payload string, not the
            // parsed object, is passed on.
            if (!jsonObj.has("file_info")) {
                AppLog.log("QBotApiClient", "响应无 file_info，可能已通过 srv_send_msg 直接发送");
                if (callback != null) {
                    callback.onSuccess(resultPayload);
                    return;
                }
                return;
            }
            String fileInfo = jsonObj.get("file_info").getAsString();
            AppLog.log("QBotApiClient", "获取到 file_info: " + fileInfo);
            String targetId = this.targetId;
            boolean groupChat = this.groupChat;
            String fileName = this.fileName;
            int fileType = this.fileType;
            // Group targets use dispatch kind 2 and others use kind 3; both carry the same file
            // info, name, type and callback.
            if (groupChat) {
                qBotApiClient.execute(new DispatchingTask(qBotApiClient, fileInfo, fileName, fileType, targetId, callback, 2), callback);
                return;
            }
            qBotApiClient.execute(new DispatchingTask(qBotApiClient, fileInfo, fileName, fileType, targetId, callback, 3), callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(new UploadException("解析 file_info 失败: " + e.getMessage()));
            }
        }
    }

    @Override
    public final void onError(UploadException exception) {
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onError(exception);
        }
    }
}
