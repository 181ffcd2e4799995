/*
 * Shared base for the cleaners. deleteItems marks the job running, posts a LevelHolder of its type
 * on the main-thread bus, collects the selected entries and hands them to startScan, which
 * subclasses override. Subclasses report through notifyResult, which posts the ScanResult, clears
 * running and may show a toast. cancel raises a CancelFlag that work checks through isCancelled.
 */
package com.alterel.main.mode.cleaner;

import android.content.Context;
import android.util.Log;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.mode.eventbus.ScanResult;
import com.lb.library.ApplicationHolder;
import com.lb.library.CollectionUtils;
import com.lb.library.LogUtil;
import com.lb.library.CancelFlag;
import com.lb.library.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseScanner implements Scanner {
    protected Context context;
    private boolean running;
    /**
     * Off until enableToast is called; after that, each result shows a toast unless the job was
     * cancelled.
     */
    private boolean showToast;
    private final CancelFlag stopFlag;
    private int type;

    public BaseScanner(int type) {
        this.type = type;
        this.stopFlag = new CancelFlag();
        this.context = ApplicationHolder.getInstance().getContext();
    }

    public final int getType() {
        return this.type;
    }

    protected final void notifyResult(ScanResult scanResult) {
        MainThreadBus.getInstance().post(scanResult);
        this.running = false;
        // The toast is picked from count, the failure count where the subclass sets it. With 0
        // failures it reports success. With failures and some items done, for example 2 failed and
        // 3 deleted, it shows the number 2. With failures and no items done, it shows the general
        // error.
        if (!this.stopFlag.isCancelled() && this.showToast) {
            int sum = CollectionUtils.size(scanResult.getItems());
            int count = scanResult.getCount();
            if (count == 0) {
                ToastUtils.show(this.context, R.string.small_clean_success);
            } else if (sum > 0) {
                ToastUtils.show(this.context, this.context.getString(R.string.small_clean_error2, count));
            } else {
                ToastUtils.show(this.context, R.string.small_clean_error);
            }
        }
    }

    /**
     * Does nothing here; subclasses override it to process the list and report back through
     * notifyResult.
     */
    public void startScan(List list) {
    }

    @Override
    public final boolean isRunning() {
        // Returns false after cancel even if the work has not stopped yet.
        return this.running && !this.stopFlag.isCancelled();
    }

    @Override
    public final void cancel() {
        this.running = false;
        // Only raises the flag; running work sees it at its next isCancelled check.
        this.stopFlag.cancel();
    }

    @Override
    public final void deleteItems(List list) {
        LevelHolder levelHolder = new LevelHolder(this.type);
        this.running = true;
        MainThreadBus.getInstance().post(levelHolder);
        // Flat list of the selected entries. For the input [group(a selected, b not), c selected]
        // it becomes [a, c].
        List arrayList = new ArrayList();
        if (CollectionUtils.size(list) > 0) {
            for (AppInfo appInfo : (List<AppInfo>) list) {
                if (appInfo instanceof AppInfoGroup) {
                    // Groups contribute their selected children, never themselves
                    AppInfoGroup appInfoGroup = (AppInfoGroup) appInfo;
                    if (appInfoGroup.getItemCount() > 0) {
                        for (AppInfo child : (List<AppInfo>) appInfoGroup.getItems()) {
                            if (child.isSelected()) {
                                arrayList.add(child);
                            }
                        }
                    }
                    continue;
                }
                if (appInfo.isSelected()) {
                    arrayList.add(appInfo);
                }
            }
        }
        // When nothing is selected, an empty ScanResult of this type is posted at once, which also
        // clears running, and startScan is skipped.
        if (CollectionUtils.size(arrayList) == 0) {
            if (LogUtil.DEBUG) {
                Log.e("BaseScanner", "delete result:" + this.type);
            }
            notifyResult(new ScanResult(this.type));
            return;
        }
        startScan(arrayList);
    }

    public final boolean isCancelled() {
        return this.stopFlag.isCancelled();
    }

    public final void enableToast() {
        this.showToast = true;
    }
}
