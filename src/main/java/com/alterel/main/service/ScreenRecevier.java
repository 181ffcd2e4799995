/*
 * Of the screen broadcasts it receives, only screen-off has an effect: it posts a CloseDialogEvent
 * on the default EventBus. Screen-on and user-present go through without any action.
 */
package com.alterel.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cleaner.core.app.general.event.CloseDialogEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 屏幕事件的监听(灭屏和解锁)
 */

public class ScreenRecevier extends BroadcastReceiver {

    private String lastAction = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Holds the action of the latest broadcast, and is only read within this same call.
        lastAction = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
            // nothing to do when the screen turns on
        } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
            //发送消息通知那个页面进行关闭, 通知停止了
            EventBus.getDefault().post(new CloseDialogEvent());
        } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
            // do nothing
        }
    }
}
