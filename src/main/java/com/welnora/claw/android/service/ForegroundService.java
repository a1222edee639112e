/*
 * Keeps the app alive with an ongoing notification, and restarts itself after being stopped when
 * the keep-alive setting is on. onCreate sets the shared volatile running flag and registers the
 * high-importance notification channel. onStartCommand then builds a notification on that channel
 * whose tap opens HomeActivity, and promotes the service with startForeground. onDestroy clears
 * running and releases AppGlobals resources. Both onDestroy and onTaskRemoved consult
 * MmkvHolder.isKeepAliveEnabled before calling scheduleRestart, which arms a one-shot alarm that
 * starts the service again three seconds later.
 */
package com.welnora.claw.android.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.apk.claw.R;
import com.welnora.claw.android.ui.home.HomeActivity;

import unnamed.AppGlobals;
import unnamed.MmkvHolder;
import unnamed.NotificationBuilder;

/**
 * 前台保活服务
 * 提供常驻通知，显示应用运行状态
 */
public final class ForegroundService extends Service {
    /**
     * 服务是否正在运行
     * 用于其他组件判断服务状态
     */
    public static volatile boolean running;

    /**
     * 通过 AlarmManager 在 3 秒后重新拉起服务
     */
    public final void scheduleRestart(int requestCode) {
        Context appContext = getApplicationContext();
        Intent intent = new Intent(appContext, ForegroundService.class);
        int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        // onDestroy passes request code 0 and onTaskRemoved passes 1, so their PendingIntents stay
        // distinct and arming one alarm does not replace the other; FLAG_ONE_SHOT lets each fire
        // only once.
        PendingIntent pi = PendingIntent.getForegroundService(
                appContext, requestCode, intent, flags
        );
        Object alarmService = getSystemService("alarm");
        AlarmManager am = (AlarmManager) alarmService;
        // RTC_WAKEUP takes wall-clock time and wakes the device, so a call at 1,000,000 ms targets
        // 1,003,000 ms; set may deliver it later on newer Android versions.
        long triggerAt = System.currentTimeMillis() + 3000;
        am.set(AlarmManager.RTC_WAKEUP, triggerAt, pi);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        running = true;
        // 创建通知渠道
        NotificationChannel channel = new NotificationChannel(
                "ApkClaw_foreground_channel",
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription(getString(R.string.notification_channel_description));
        channel.setShowBadge(false);  // 不显示角标

        // Creating a channel whose ID already exists does not add a second one, so a repeated
        // onCreate reuses the same channel.
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
        // 释放资源
        AppGlobals.releaseResources();
        // 如果开启进程保活，重启服务
        if (MmkvHolder.isKeepAliveEnabled()) {
            scheduleRestart(0);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 点击通知跳转到 HomeActivity
        Intent navIntent = new Intent(this, HomeActivity.class);
        int intentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, navIntent, intentFlags);
        NotificationBuilder builder = new NotificationBuilder(this, "ApkClaw_foreground_channel");

        CharSequence title = getString(R.string.notification_content_title);
        // The title and text are each cut to their first 5120 characters, so a 6000-character
        // string keeps only 5120.
        if (title != null && title.length() > 5120) {
            title = title.subSequence(0, 5120);
        }
        builder.contentTitle = title;

        CharSequence text = getString(R.string.notification_content_text);
        if (text != null && text.length() > 5120) {
            text = text.subSequence(0, 5120);
        }
        builder.contentText = text;

        Notification base = builder.notification;
        base.icon = R.drawable.ic_launcher;
        builder.contentIntent = pendingIntent;
        // 常驻通知：不可滑动清除，点击后不自动取消
        base.flags = (base.flags | Notification.FLAG_ONGOING_EVENT) & ~Notification.FLAG_AUTO_CANCEL;
        Notification notification = builder.build();
        notification.getClass();
        // scheduleRestart relaunches the service through getForegroundService, and a service
        // started that way must call startForeground soon after; this call does so with
        // notification ID 1001.
        startForeground(1001, notification);
        return android.app.Service.START_STICKY; // 服务被系统杀掉后自动重建

    }

    /**
     * 用户从最近任务划掉 app 时，使用 Alarm 方式延迟重启服务，保证服务存活
     */
    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // 用户从最近任务划掉时，使用Alarm的方式延迟重启服务，保证服务存活
        if (MmkvHolder.isKeepAliveEnabled()) {
            scheduleRestart(1);
        }
    }
}
