package com.welnora.claw.android.network

/**
 * 推送消息请求
 * @param sourceFrom 消息来源，默认为 SourceFrom.WE_CHAT
 * @param msgType 消息类型，默认为 MsgType.TEXT
 * @param content 消息内容文本
 * @param mediaId 媒体文件ID，默认为空
 */
data class PushMessageRequest(
    val sourceFrom: String = SourceFrom.WE_CHAT.value,

    val msgType: String = MsgType.TEXT.value,

    val content: String = "",

    val mediaId: String = ""
)
