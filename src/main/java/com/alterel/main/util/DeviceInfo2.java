package com.alterel.main.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.alterel.main.model.TimeSpan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DeviceInfo2 {

    private static TimeSpan getInternalStorage() {
        TimeSpan timeSpan = null;
        File file = Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        long availableBlocks = statFs.getAvailableBlocks();
        timeSpan = new TimeSpan();
        timeSpan.start = blockCount * blockSize;
        timeSpan.end = availableBlocks * blockSize;
        return timeSpan;
    }

    public static TimeSpan getTotalStorage(Context context) {
        List<String> storagePaths = getStoragePaths(context);
        if (storagePaths.isEmpty()) {
            return getInternalStorage();
        }
        TimeSpan timeSpan = new TimeSpan();
        for (String storagePath : storagePaths) {
            try {
                StatFs statFs = new StatFs(storagePath);
                long blockCount = statFs.getBlockCount();
                long blockSize = statFs.getBlockSize();
                long availableBlocks = statFs.getAvailableBlocks();
                timeSpan.start += blockCount * blockSize;
                timeSpan.end += availableBlocks * blockSize;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (timeSpan.start <= 0) {
            return getInternalStorage();
        }
        return timeSpan;
    }

    public static String formatSize(long paramLong) {
        String info;
        if ((float) paramLong >= 1073741824) {
            info = String.format(Locale.CHINA, "%.1f GB", (float) paramLong / 1073741824);
        } else if ((float) paramLong >= 1048576) {
            float f2 = (float) paramLong / 1048576;
            if (f2 >= 50.0F)
                info = String.format(Locale.CHINA, "%.0f MB", f2);
            else
                info = String.format(Locale.CHINA, "%.1f MB", f2);
        } else if ((float) paramLong > 1024) {
            float f2 = (float) paramLong / 1024;
            if (f2 >= 50.0F)
                info = String.format(Locale.CHINA, "%.0f KB", f2);
            else
                info = String.format(Locale.CHINA, "%.1f KB", f2);
        } else {
            info = String.format(Locale.CHINA, "%d B", paramLong);
        }
        return info;
    }

    private static long readTotalMemory() {
        long totalMemory = 0;
        File file = new File("/proc/meminfo");
        FileInputStream inputStream = null;
        BufferedReader bufferedReader = null;

        try {
            inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // The first line holds the total memory in kB
            String line = bufferedReader.readLine();
            int startIndex = line.indexOf(':');
            int endIndex = line.indexOf('k');
            line = line.substring(startIndex + 1, endIndex).trim();
            totalMemory = Long.parseLong(line) * 1024;
        } catch (Exception e) {
            totalMemory = 0;
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return totalMemory;
    }

    public static TimeSpan getMemoryInfo(Context paramContext) {
        TimeSpan timeSpan = new TimeSpan();
        timeSpan.start = readTotalMemory();
        ActivityManager activityManager = (ActivityManager) paramContext
                .getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        timeSpan.end = memoryInfo.availMem;
        return timeSpan;
    }

    private static List getStoragePaths(Context paramContext) {
        List arrayList = new ArrayList();
        StorageManager localStorageManager = (StorageManager) paramContext
                .getSystemService("storage");
        try {
            Class localClass = localStorageManager.getClass();
            Method localMethod = localClass.getMethod("getVolumePaths", new Class[0]);
            String[] arrayOfString = (String[]) localMethod.invoke(localStorageManager,
                    new Object[0]);
            if (arrayOfString != null) {
                Method getVolumeState = localStorageManager.getClass().getMethod("getVolumeState",
                        String.class);
                for (String str : arrayOfString)
                    if ("mounted".equals(getVolumeState.invoke(localStorageManager, str)))
                        arrayList.add(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String localFile = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (arrayList.isEmpty())
            arrayList.add(localFile);
        else {
            arrayList.remove(localFile);
            arrayList.add(0, localFile);
        }
        return arrayList;
    }
}
