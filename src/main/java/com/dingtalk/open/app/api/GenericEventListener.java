/*
 * Defines a callback that receives a generic open event and returns an acknowledgement status.
 */
package com.dingtalk.open.app.api;

import com.dingtalk.open.app.api.message.GenericOpenDingTalkEvent;
import com.dingtalk.open.app.stream.protocol.event.EventAckStatus;

/**
 * 一个通用的事件监听器
 */
public interface GenericEventListener {

  /**
   * Fallback listener that acknowledges every event as successful without inspecting it.
   */
  GenericEventListener DEFAULT = event -> EventAckStatus.SUCCESS;

  /**
   * 处理事件
   *
   * @param event 事件
   * @return 处理状态
   */
  EventAckStatus onEvent(GenericOpenDingTalkEvent event);

}
