/*
 * Reacts to the system-dialogs-close broadcast only when its "reason" extra is "homekey". It then
 * posts a CloseDialogEvent on the default EventBus and marks CleanServiceManager as interrupted.
 * Other actions and reasons only get logged.
 */
package com.alterel.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cleaner.core.app.clean.service.CleanServiceManager;
import cleaner.core.app.general.event.CloseDialogEvent;

import org.greenrobot.eventbus.EventBus;

/**
 *  检测到点击了home建
 */

public class HomeReceviver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
       Log.d("HomeReceviver", "getAction==" + intent.getAction() + ", homekey===" + intent.getStringExtra("reason"));
       if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
           String reason = intent.getStringExtra("reason");
           // The reason extra may be absent. In that case nothing is posted and the interrupted
           // flag is left alone.
           if (reason != null) {
               if (reason.equals("homekey")) {
                     //按了home键，那是否关闭一下
                   EventBus.getDefault().post(new CloseDialogEvent());
                   CleanServiceManager.getInstance().setInterrupted(true);
               }
           }
       }
    }
}
