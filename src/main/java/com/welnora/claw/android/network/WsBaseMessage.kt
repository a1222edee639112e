/*
 * Wraps a generic payload with sender and receiver ids, a command, a request id, a status and a
 * send time, each bound to a snake_case JSON key.
 */
package com.welnora.claw.android.network

import com.google.gson.annotations.SerializedName

/**
 * Gson needs the full parameterized type to build T in data.
 */
data class WsBaseMessage<T>(
    @SerializedName("appkey")
    val appkey: String?,
    @SerializedName("cmd")
    val cmd: String?,
    @SerializedName("data")
    val data: T,
    @SerializedName("from_ws_id")
    val fromWsId: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("request_id")
    val requestId: String?,
    @SerializedName("send_time")
    val sendTime: String?,
    @SerializedName("status_code")
    val statusCode: String?,
    @SerializedName("to_ws_id")
    val toWsId: String?
)
