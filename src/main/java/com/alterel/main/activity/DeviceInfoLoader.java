/*
 * Gathers the details shown on the device info screen in the background. Each detail is pushed to
 * the UI as soon as it is ready, as a publishProgress pair of a view index and a text. On the UI
 * thread, onProgressUpdate parses the index and sets the text of infoViews at that position, so
 * indexes 0 to 11 must match the order of the activity's views. The run also stores the CPU core
 * count on the activity, and CpuFreqUpdater reads that count.
 */
package com.alterel.main.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.StatFs;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.util.CameraUtils;
import com.alterel.main.util.DeviceInfo;
import com.lb.library.LogUtil;
import com.lb.library.FileUtil;

import java.util.List;

/**
 *
 * 设备信息加载任务
 */
final class DeviceInfoLoader extends AsyncTask<Object, String, Object> {
    final DeviceInfoActivity activity;

    DeviceInfoLoader(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 进度更新：第一个元素为序号，第二个为显示文字
     */
    @Override
    protected final void onProgressUpdate(String[] progress) {
        // progress[0] must parse as an int and name an existing entry of infoViews; every index
        // passed in doInBackground is a fixed literal.
        activity.infoViews[Integer.parseInt(progress[0])].setText(progress[1]);
    }

    /**
     * 加载设备信息
     */
    @Override
    protected final Object doInBackground(Object[] params) {

        // 更新手机型号
        publishProgress(new String[]{
                "0", "" + Build.MODEL
        });
        // 更新Android版本
        publishProgress(new String[]{
                "1", "" + Build.VERSION.RELEASE
        });
        // 更新屏幕大小
        publishProgress(new String[]{
                "2", DeviceInfo.getScreenSize(activity)
        });
        // 更新内置总容量
        publishProgress(new String[]{
                "3", DeviceInfo.formatSize(FileUtil.getDataTotalSize())
        });

        // 内置存储
        long internalSize = 0L;
        List internalPaths = FileUtil.getStoragePaths(activity);
        // The first storage path is taken as internal storage; with no paths the internal size
        // stays 0.
        if (internalPaths.size() > 0) {
            String path = (String) internalPaths.get(0);
            LogUtil.log("MobileUtil", "内置存储路径：" + path);

            StatFs statfs = new StatFs(path);
            long blockSize = statfs.getBlockSize();
            long blockCount = statfs.getBlockCount();

            // Block count times block size gives total bytes; the multiplication happens in long,
            // so volumes above 2 GB do not overflow.
            internalSize = blockCount * blockSize;
        }
        publishProgress(new String[]{
                "4", activity.getString(R.string.battery_built_in) + DeviceInfo.formatSize(internalSize)
        });

        // 外置存储
        List externalPaths = FileUtil.getStoragePaths(activity);
        long externalSize = 0L;
        // A second storage path, if present, is treated as external storage; with fewer than two
        // paths the external size stays 0.
        if (externalPaths.size() > 1) {
            String externalPath = (String) externalPaths.get(1);
            LogUtil.log("MobileUtil", "外置存储路径：" + externalPath);

            StatFs statfs = new StatFs(externalPath);
            long blockSize = statfs.getBlockSize();
            long blockCount = statfs.getBlockCount();
            externalSize = blockCount * blockSize;
        }
        // A zero external size shows the not_have string instead of a formatted size.
        String totalOut = externalSize > 0L ? activity.getString(R.string.battery_built_out)
                + DeviceInfo.formatSize(externalSize) : activity.getString(R.string.not_have);

        publishProgress(new String[]{
                "5", totalOut
        });

        // 更新屏幕分辨率
        publishProgress(new String[]{
                "6", "" + DeviceInfo.getScreenResolution(activity)
        });
        // 更新后置摄像头像素
        publishProgress(new String[]{
                "7", CameraUtils.describeCameras(false)
        });
        // 更新前置摄像头像素
        publishProgress(new String[]{
                "8", CameraUtils.describeCameras(true)
        });

        // 更新硬件信息
        publishProgress(new String[]{
                "9", "" + DeviceInfo.getHardwareSummary(activity)
        });

        // 统计CPU核心数
        activity.cpuCoreCount = DeviceInfo.getCpuCoreCount();
        // 更新CPU核心数
        publishProgress(new String[]{
                "10", "" + activity.cpuCoreCount
        });

        // 更新CPU频率
        publishProgress(new String[]{
                "11", "" + DeviceInfo.getCpuFreqRange()
        });
        // The result is unused, since every value was already delivered through progress updates.
        return null;
    }
}
