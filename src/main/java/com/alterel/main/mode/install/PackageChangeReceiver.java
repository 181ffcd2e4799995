/*
 * Receiver owned by AppInstallObserver that turns package broadcasts into TypedName events on the
 * main-thread bus. A removal gets type 1 and any other action gets type 0.
 */
package com.alterel.main.mode.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.mode.eventbus.TypedName;
import com.lb.library.LogUtil;

final class PackageChangeReceiver extends BroadcastReceiver {
    final AppInstallObserver owner;

    PackageChangeReceiver(AppInstallObserver appInstallObserver) {
        this.owner = appInstallObserver;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (LogUtil.DEBUG) {
            Log.e("AppInstallObserver", "intent:" + intent.getAction() + " :" + intent.getDataString());
        }
        if (intent != null) {
            String dataString = intent.getDataString();
            // Only data of the form package:<name> is used, so package:com.example.app yields
            // com.example.app; other data is ignored.
            if (dataString != null && dataString.startsWith("package:")) {
                String packageName = dataString.substring("package:".length());
                // The TypedName carries only the package name, not whether a removal is part of an
                // update.
                TypedName typedName = Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) ? new TypedName(1, packageName) : new TypedName(0, packageName);
                MainThreadBus.getInstance().post(typedName);
            }
        }
    }
}
