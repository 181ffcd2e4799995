/*
 * Wraps a process scan and turns its app list into privacy scores. doScan calls the wrapped
 * scanner's doScan directly, then scores each app with a random part plus points for location and
 * camera permissions. Results go into AppInfo fields: install time holds each app's percentage
 * share of all scores, and usage time a figure scaled from the raw score. The wrapped scanner's
 * listener callbacks are forwarded as this task's progress, result and scan start. Saving goes
 * through a ProcessCleaner.
 */
package com.alterel.main.mode.scan.privacy;

import android.Manifest;
import android.content.pm.PackageManager;

import com.alterel.main.mode.cleaner.ProcessCleaner;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.model.AppInfo;
import com.lb.library.ArrayUtils;
import com.lb.library.CollectionUtils;
import com.lb.library.LogUtil;

import java.util.List;
import java.util.Random;

public final class PrivacyScanTask extends BaseScanTask implements ScanListener {
    private int baseScore;
    private BaseScanTask processScanner;
    private Random random;
    private int sizeWeight;

    public PrivacyScanTask() {
        this.baseScore = 600000;
        this.sizeWeight = 1200000;
        this.processScanner = ProcessScanTask.create();
        // This task listens to the wrapped scanner, so its callbacks reach the forwarding methods
        // below.
        this.processScanner.setListener(this);
        this.random = new Random();
        // Saving stops the selected apps, as the boost does.
        setHandler(new ProcessCleaner(getType()));
    }

    @Override
    public final List doScan() {
        List apps = this.processScanner.doScan();
        int count = CollectionUtils.size(apps);
        if(count > 0) {
            int[] scores = new int[count];
            int i = 0;
            // Every score is at least 1, so with one or more apps totalScore is positive and the
            // share division below never divides by zero.
            int totalScore = 0;
            while(i < count) {
                scores[i] = this.scoreApp((AppInfo)apps.get(i));
                totalScore += scores[i];
                ++i;
            }

            i = 0;
            while(i < count) {
                AppInfo app = (AppInfo)apps.get(i);
                // The share is truncated: scores 30 and 90 give 30 × 100 / 120 = 25 and 75. Other
                // mixes can sum to less than 100.
                app.setInstallTime((int)(scores[i] * 100f / totalScore));
                // Raw score scaled by sizeWeight plus baseScore. A raw 50 gives 50 / 100 × 1200000
                // + 600000 = 1200000.
                app.setUsageTime((long)(scores[i] / 100f * this.sizeWeight + this.baseScore));
                ++i;
            }
        }

        return apps;
    }

    @Override
    public final int getType() {
        return 17;
    }

    @Override
    public final void onProgress(int state, long size, int progress, String message) {
        this.reportProgress(size, progress, message);
    }

    @Override
    public final void onResult(int state, List results) {
        this.reportResult(results);
    }

    @Override
    public final void onStateChanged(int state) {
        // Any state change from the wrapped scanner starts this task's scan.
        this.beginScan();
    }

    private int scoreApp(AppInfo app) {
        // Random base score, raised by sensitive permissions
        int score = this.random.nextInt(39) + 1;
        try {
            PackageManager packageManager = this.appContext.getPackageManager();
            String packageName = app.getPackageName();
            // If the package lookup throws, the catch keeps only the random part.
            String[] permissions = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if(ArrayUtils.getLength(permissions) > 0) {
                int length = permissions.length;
                int i;
                for(i = 0; i < length; ++i) {
                    String permission = permissions[i];
                    if(Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                        score += 20;
                    }
                    else if(Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                        score += 10;
                    }
                    else if(Manifest.permission.CAMERA.equals(permission)) {
                        score += 30;
                    }
                }
            }
        }
        catch(Exception e) {
            if(LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }

        return score;
    }
}
