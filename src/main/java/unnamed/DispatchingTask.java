/*
 * Builds the request that delivers an already uploaded file. The token arrives only when apply is
 * called, so the same task can build the request again with a fresh token.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import okhttp3.Request;

/**
 * Request builders QBotApiClient.execute runs with a fresh token: kind 2 sends an uploaded file
 * (file_info) to a group, kind 3 to a user, as a media message (msg_type 7).
 */
public final class DispatchingTask implements Function<String, Request> {
    private final QBotApiClient client;
    private final String fileInfo;
    private final String targetId;
    private final int kind;

    public DispatchingTask(QBotApiClient client, String fileInfo, String fileName, int fileType, String targetId, ApiCallback callback, int kind) {
        this.client = client;
        this.fileInfo = fileInfo;
        this.targetId = targetId;
        this.kind = kind;
    }

    @Override
    public Request apply(String token) {
        Map<String, Object> media = new HashMap<>();
        media.put("file_info", fileInfo);
        // Starts from the client's common message fields for type 7 and adds media, which carries
        // only file_info.
        Map<String, Object> body = client.messageBody(7, targetId);
        body.put("media", media);
        switch (kind) {
            case 2:
                return client.post("/v2/groups/" + targetId + "/messages", body, token);
            // Any kind other than 2 goes to the user endpoint; for example, kind 3 posts to
            // /v2/users/{targetId}/messages.
            default:
                return client.post("/v2/users/" + targetId + "/messages", body, token);
        }
    }
}
