/*
 * Connects the app to the QQ bot platform in both directions. start() registers a reply handler
 * with ThirdPartyBridge and opens the gateway WebSocket, whose message frames become dispatches;
 * answers come back through that handler to sendText or sendMedia. Every HTTP call, the gateway
 * lookup and the heartbeat run on one single-thread worker. Each request gets its token from
 * token(), which caches it until shortly before it expires. replyTo links each target to the
 * message being answered, so the next body built for that target carries its msg_id.
 */
package unnamed

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welnora.claw.android.channel.Channel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.function.Function

/**
 * QQ bot (OpenAPI v2) with the saved DEFAULT_QQ_APP_ID / SECRET: access token, the event gateway
 * (C2C and group @ messages go to the bridge), text replies, and media sent by upload then file_info.
 * API base: setting `claw.qq.url`; token base: `claw.qq.auth`.
 */
class QBotApiClient : WebSocketListener() {
    /**
     * One Gson instance serves both request bodies and incoming gateway frames.
     */
    @JvmField val json = Gson()
    private val http = OkHttpClient()
    /**
     * Requests, the gateway lookup and heartbeats all share this one thread, so they run strictly
     * one after another; a slow upload delays the next heartbeat.
     */
    private val worker = Executors.newSingleThreadScheduledExecutor()
    /**
     * The property is read on every access, so a change to it takes effect on the next request.
     */
    private val api get() = System.getProperty("claw.qq.url", "https://api.sgroup.qq.com")
    private var token: String? = null
    private var tokenExpiry = 0L
    private var socket: WebSocket? = null
    /**
     * This holds the last non-null "s" from the gateway and is echoed in every heartbeat. It stays
     * null until the first frame that carries a sequence number.
     */
    private var lastSeq: Int? = null
    /**
     * Incremented once per body built and never reset: the first message gets 1, the third gets 3.
     */
    private var msgSeq = 0

    /** The msg_id that the answer being sent to each target replies to. */
    private val replyTo = ConcurrentHashMap<String, String>()

    /**
     * Synchronized because it runs both on the worker and on the WebSocket's callback thread. Both
     * can find the token expired, but only one fetches a new one.
     */
    @Synchronized
    private fun token(): String {
        // A missing app id or secret is sent as an empty string.
        if (token == null || System.currentTimeMillis() > tokenExpiry) {
            val mmkv = MmkvHolder.mmkv
            val body = mapOf("appId" to mmkv.decodeString("DEFAULT_QQ_APP_ID", ""), "clientSecret" to mmkv.decodeString("DEFAULT_QQ_APP_SECRET", ""))
            val auth = System.getProperty("claw.qq.auth", "https://bots.qq.com")
            // A blocking call that runs on whichever thread asked for the token.
            val answer = http.newCall(Request.Builder().url("$auth/app/getAppAccessToken").post(json.toJson(body).toRequestBody(JSON)).build()).execute().use { it.body!!.string() }
            val obj = json.fromJson(answer, JsonObject::class.java)
            token = obj.get("access_token")?.asString ?: throw UploadException("获取 access_token 失败: $answer")
            // Validity is cut 60 s short: with expires_in 7200 the token is renewed after 7140 s.
            tokenExpiry = System.currentTimeMillis() + (obj.get("expires_in").asLong - 60) * 1000
        }
        return token!!
    }

    /**
     * The token comes from execute, which fetches it just before the request is built.
     */
    fun post(path: String, body: Any, token: String): Request =
        Request.Builder().url(api + path).header("Authorization", "QQBot $token").post(json.toJson(body).toRequestBody(JSON)).build()

    /** A message body; a reply to a target carries the msg_id of the message answered. */
    fun messageBody(msgType: Int, target: String): MutableMap<String, Any> {
        val body = mutableMapOf<String, Any>("msg_type" to msgType, "msg_seq" to ++msgSeq)
        // A target with no recorded message gets a body without msg_id.
        replyTo[target]?.let { body["msg_id"] = it }
        return body
    }

    /** Builds the request with a valid token and runs it off the caller's thread. */
    fun execute(task: Function<String, Request>, callback: ApiCallback?) {
        // The token is fetched inside the worker task, so a refresh never blocks the caller's
        // thread.
        worker.execute {
            try {
                http.newCall(task.apply(token())).execute().use { response: Response ->
                    val payload = response.body!!.string()
                    // A null callback drops the result. A non-2xx response becomes an error
                    // carrying its code and body.
                    if (response.isSuccessful) callback?.onSuccess(payload)
                    else callback?.onError(UploadException("HTTP ${response.code}: $payload"))
                }
            } catch (e: Exception) {
                AppLog.log(TAG, "请求失败: $e")
                // An UploadException is passed on unchanged; any other exception is wrapped with
                // its text.
                callback?.onError(e as? UploadException ?: UploadException(e.toString()))
            }
        }
    }

    fun sendText(target: String, group: Boolean, text: String, callback: ApiCallback?) {
        val body = messageBody(0, target)
        body["content"] = text
        // The body is built at call time, so msg_seq and msg_id are fixed when the call is made,
        // not when the request is sent.
        execute({ post(path(target, group, "messages"), body, it) }, callback)
    }

    /** Uploads the file (file_type 1 image, 2 video, 3 voice, 4 file); UploadListener sends its file_info. */
    fun sendMedia(target: String, group: Boolean, data: ByteArray, fileName: String, fileType: Int, callback: ApiCallback?) {
        // The data is Base64 without line breaks. With srv_send_msg false, the upload alone posts
        // nothing to the chat.
        val body = mapOf("file_type" to fileType, "file_data" to Base64.encodeToString(data, Base64.NO_WRAP), "srv_send_msg" to false)
        execute({ post(path(target, group, "files"), body, it) }, UploadListener(this, target, group, fileName, fileType, callback))
    }

    /**
     * For example, path("abc", true, "files") gives "/v2/groups/abc/files".
     */
    private fun path(target: String, group: Boolean, what: String) = (if (group) "/v2/groups/" else "/v2/users/") + "$target/$what"

    /** Opens the event gateway. */
    fun start() {
        // The id is split into at most three parts, so a msg_id containing ':' stays whole:
        // "u1:false:m9" gives target u1, group false, msgId m9. replyTo is set before sending so
        // messageBody picks it up. When both parts are present, the text is sent before the image.
        ThirdPartyBridge.replyParts[Channel.QQ] = { id, text, image ->
            val (target, group, msgId) = id.split(':', limit = 3)
            replyTo[target] = msgId
            if (text != null) sendText(target, group.toBoolean(), text, null)
            if (image != null) sendMedia(target, group.toBoolean(), image, "image.png", 1, null)
        }
        // The gateway URL is looked up on the worker. The socket reports back to this object's
        // onMessage and onFailure.
        worker.execute {
            try {
                val request = Request.Builder().url("$api/gateway").header("Authorization", "QQBot ${token()}").build()
                val url = http.newCall(request).execute().use { json.fromJson(it.body!!.string(), JsonObject::class.java).get("url").asString }
                socket = http.newWebSocket(Request.Builder().url(url).build(), this)
            } catch (e: Exception) {
                AppLog.log(TAG, "网关连接失败: $e")
            }
        }
    }

    fun stop() {
        ThirdPartyBridge.replyParts.remove(Channel.QQ)
        // Closes with status 1000, a normal closure.
        socket?.close(1000, null)
        // Once shut down, the executor drops its periodic heartbeat and rejects new tasks, so a
        // stopped client cannot be started again.
        worker.shutdown()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val frame = json.fromJson(text, JsonObject::class.java)
        // The sequence is recorded before the frame is handled, so the next heartbeat carries the
        // newest value.
        frame.get("s")?.takeIf { !it.isJsonNull }?.let { lastSeq = it.asInt }
        val d = frame.get("d")?.takeIf { it.isJsonObject }?.asJsonObject
        when (frame.get("op").asInt) {
            10 -> {
                // 1 shl 25 is 33554432. The shard list [0, 1] is passed as it stands.
                val identify = mapOf("token" to "QQBot ${token()}", "intents" to (1 shl 25), "shard" to listOf(0, 1))
                webSocket.send(json.toJson(mapOf("op" to 2, "d" to identify)))
                val interval = d!!.get("heartbeat_interval").asLong
                // Heartbeats are op 1 frames carrying lastSeq, the first sent one interval after
                // the hello. Each op 10 frame schedules one more such task on the worker.
                worker.scheduleAtFixedRate({ webSocket.send(json.toJson(mapOf("op" to 1, "d" to lastSeq))) }, interval, interval, TimeUnit.MILLISECONDS)
            }
            // Any other event type or op value is ignored.
            0 -> when (frame.get("t").asString) {
                "C2C_MESSAGE_CREATE" -> receive(d!!.getAsJsonObject("author").get("user_openid").asString, false, d)
                "GROUP_AT_MESSAGE_CREATE" -> receive(d!!.get("group_openid").asString, true, d)
            }
        }
    }

    /**
     * The failure is only logged; this listener opens no new connection.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        AppLog.log(TAG, "网关断开: $t")
    }

    /** Hands the message on with the id "target:group:msg_id", which its answer is sent by. */
    private fun receive(target: String, group: Boolean, d: JsonObject) {
        // The content is trimmed before dispatch, so " hi " arrives as "hi".
        ThirdPartyBridge.dispatch(Channel.QQ, d.get("content").asString.trim(), "$target:$group:${d.get("id").asString}")
    }

    private companion object {
        const val TAG = "QBotApiClient"
        /**
         * Every request body is sent with this UTF-8 JSON media type.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
