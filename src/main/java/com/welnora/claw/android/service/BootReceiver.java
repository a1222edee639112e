/*
 * Starts the app's foreground service through CommonUtils.startForegroundService when the device
 * finishes booting, logging the event first.
 */
package com.welnora.claw.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppLog;
import unnamed.CommonUtils;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        // Both the standard boot action and the QUICKBOOT_POWERON variant are accepted; any other
        // action, including a null one, returns without starting anything.
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") && !Intrinsics.areEqual(intent.getAction(), "android.intent.action.QUICKBOOT_POWERON")) {
            return;
        }
        AppLog.log("BootReceiver", "收到开机广播，启动前台服务");
        boolean running = ForegroundService.running;
        CommonUtils.startForegroundService(context);
    }
}
