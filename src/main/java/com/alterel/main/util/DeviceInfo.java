/*
 * Reads hardware and capacity figures for display: CPU core count and clock speeds, CPU
 * temperature, screen size and resolution, storage and memory totals, and a byte-count formatter.
 * Clock and temperature values come from running cat on sysfs files in a child process and parsing
 * its output. Storage and RAM come from StatFs, /proc/meminfo and ActivityManager, and are
 * returned in a TimeSpan whose start holds total bytes and whose end holds available bytes. Every
 * method is static, and the only shared state is the file filter.
 */
package com.alterel.main.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.TimeSpan;
import com.lb.library.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 设备信息
 */
public final class DeviceInfo {
	/**
	 * Shared filter for counting cores: the count is the number of entries under the cpu directory
	 * that CpuFileFilter accepts.
	 */
	private static final FileFilter cpuFilter = new CpuFileFilter();

	public static int getCpuCoreCount() {
		int core = -1;
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			return 1;
		}
		try {
			File cpuInfo = new File("/sys/devices/system/cpu/");
			// listFiles returns null when the directory cannot be read; the resulting
			// NullPointerException, like a SecurityException, leaves core at -1. Up to API 10 the
			// answer is 1 without any listing.
			core = cpuInfo.listFiles(cpuFilter).length;
		} catch (SecurityException ex) {

		} catch (NullPointerException e) {

		}
		return core;
	}

	/**
	 * Each 24-byte read is trimmed and appended, so output split across reads is joined back. An
	 * I/O failure or empty output gives 0, while non-numeric output makes parseInt throw to the
	 * caller.
	 */
	public static int getCpuCurFreq(int id) {
		String in = "";
		try {
			String cmd[] = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu" + id
							+ "/cpufreq/scaling_cur_freq" };
			Process process = new ProcessBuilder(cmd).start();
			InputStream inStream = process.getInputStream();
			byte[] re = new byte[24];
			while (inStream.read(re) != -1) {
				in = in + new String(re).trim();
			}
			inStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		if (in.isEmpty())
			return 0;

		return Integer.parseInt(in);
	}

	/**
	 * Uses the max clock of the first core, among cores 0 to 7, that reports a positive value, and
	 * puts the core count in front of the battery_cores string.
	 */
	public static String getHardwareSummary(Context context) {
		String hardware = Build.HARDWARE;
		int core = getCpuCoreCount();
		int freq = 0;
		for (int i = 0; i < 8; i++) {
			int temp = getCpuMaxFreq(i);
			if (temp > 0) {
				freq = temp;
				break;
			}
		}
		String freqStr;
		if (freq >= 0) {
			DecimalFormat format = new DecimalFormat("###.0");
			// The value is divided by a million: 1800000 becomes 1.8 and is shown as "1.8GHz".
			freqStr = format.format(freq / 1000.0 / 1000) + "GHz";
		} else {
			freqStr = "N/A";
		}
		return hardware + " " + core
				+ context.getResources().getString(R.string.battery_cores) + " "
				+ freqStr;
	}

	/**
	 * Diagonal in inches from the pixels and dpi on each axis: 720 x 1280 at 320 dpi gives 2.25² +
	 * 4.0² = 21.06, whose root is about 4.59, shown as "4.6".
	 */
	public static String getScreenSize(AppCompatActivity activity) {
		WindowManager manager = activity.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);// 屏幕尺寸
		return String.format("%.1f", screenInches);
	}

	public static int getCpuTemperature() {
		String in = "";
		try {
			String cmd[] = { "/system/bin/cat",
					"/sys/class/thermal/thermal_zone0/temp" };
			Process process = new ProcessBuilder(cmd).start();
			InputStream inStream = process.getInputStream();
			byte[] re = new byte[24];
			while (inStream.read(re) != -1) {
				in = in + new String(re).trim();
			}
			inStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		LogUtil.log("MobileUtil", "--->CPU温度："+in);
		if (in.isEmpty())
			return 0;

		// Scales the raw reading by magnitude to whole degrees: 45000 → 45, 4500 → 45, 450 → 45,
		// and 45 is returned as read.
		if (Integer.parseInt(in) > 10000) {
			return Integer.parseInt(in) / 1000;
		}
		if (Integer.parseInt(in) > 1000) {
			return Integer.parseInt(in) / 100;
		}
		if (Integer.parseInt(in) > 100) {
			return Integer.parseInt(in) / 10;
		}
		return Integer.parseInt(in);
	}

	/**
	 * Reads cpuinfo_max_freq and parses it exactly as getCpuCurFreq does; 0 when the file is
	 * unreadable or empty.
	 */
	private static int getCpuMaxFreq(int id) {
		String in = "";
		try {
			String cmd[] = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu" + id
							+ "/cpufreq/cpuinfo_max_freq" };
			Process process = new ProcessBuilder(cmd).start();
			InputStream inStream = process.getInputStream();
			byte[] re = new byte[24];
			while (inStream.read(re) != -1) {
				in = in + new String(re).trim();
			}
			inStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		if (in.isEmpty())
			return 0;

		return Integer.parseInt(in);
	}

	/**
	 * 获取设备屏幕的物理分辨率
	 */
	public static String getScreenResolution(Context context) {
		int widthPixels = 0;
		int heightPixels = 0;
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(metrics);
		widthPixels = metrics.widthPixels;
		// The width comes from getMetrics. The height is read after getRealMetrics, called by
		// reflection, overwrites the same metrics object, and it stays 0 if that call fails.
		// Height is printed first, e.g. "1920 x 1080".
		try {
			Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, metrics);
			heightPixels = metrics.heightPixels;
		}catch (Exception e){
			e.printStackTrace();
		}
		return heightPixels+" x "+widthPixels;
	}

	private static int getCpuMinFreq(int id) {
		String in = "";
		try {
			String cmd[] = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu" + id
							+ "/cpufreq/cpuinfo_min_freq" };
			Process process = new ProcessBuilder(cmd).start();
			InputStream inStream = process.getInputStream();
			byte[] re = new byte[24];
			while (inStream.read(re) != -1) {
				in = in + new String(re).trim();
			}
			inStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		if (in.isEmpty())
			return 0;

		return Integer.parseInt(in);
	}

	/**
	 * The minimum and maximum each come from the first core reporting a positive value, so the two
	 * ends may come from different cores.
	 */
	public static String getCpuFreqRange() {
		int min = 0;
		for (int i = 0; i < 8; i++) {
			int temp = getCpuMinFreq(i);
			if (temp > 0) {
				min = temp;
				break;
			}
		}
		int max = 0;
		for (int i = 0; i < 8; i++) {
			int temp = getCpuMaxFreq(i);
			if (temp > 0) {
				max = temp;
				break;
			}
		}
		// Integer division by 1000: 300000 and 1800000 give "300MHz-1800MHz"; if no core reports a
		// value, that end shows "0MHz".
		return min / 1000 + "MHz-" + max / 1000 + "MHz";
	}

	/**
	 * Data partition: the total is block count times block size (start), and the free space is
	 * blocks available to the app times block size (end).
	 */
	private static TimeSpan getInternalStorage() {
		File file = Environment.getDataDirectory();
		StatFs statFs = new StatFs(file.getPath());
		long blockSize = statFs.getBlockSize();
		long blockCount = statFs.getBlockCount();
		long availableBlocks = statFs.getAvailableBlocks();
		TimeSpan timeSpan = new TimeSpan();
		timeSpan.start = blockCount * blockSize;
		timeSpan.end = availableBlocks * blockSize;
		return timeSpan;
	}

	/**
	 * Sums over each mounted volume from getStoragePaths and skips a volume whose StatFs throws.
	 * If the summed total is not positive, the data partition figures are used instead.
	 */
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

	/**
	 * Uses binary multiples: 1572864 → "1.5 MB", and values of 50 or more in a unit drop the
	 * decimal. Exactly 1024 stays "1024 B" because the KB branch needs more than 1024.
	 * Locale.CHINA fixes the decimal point as a dot.
	 */
	public static String formatSize(long size) {
		String info;
		if ((float) size >= 1073741824) {
			info = String.format(Locale.CHINA, "%.1f GB", (float) size / 1073741824);
		} else if ((float) size >= 1048576) {
			float value = (float) size / 1048576;
			if (value >= 50.0F)
				info = String.format(Locale.CHINA, "%.0f MB", value);
			else
				info = String.format(Locale.CHINA, "%.1f MB", value);
		} else if ((float) size > 1024) {
			float value = (float) size / 1024;
			if (value >= 50.0F)
				info = String.format(Locale.CHINA, "%.0f KB", value);
			else
				info = String.format(Locale.CHINA, "%.1f KB", value);
		} else {
			info = String.format(Locale.CHINA, "%d B", size);
		}
		return info;
	}

	/**
	 * From a first line such as "MemTotal: 3871236 kB", the text between ':' and the first 'k' is
	 * trimmed and multiplied by 1024. Any exception gives 0.
	 */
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

	public static TimeSpan getMemoryInfo(Context context) {
		TimeSpan timeSpan = new TimeSpan();
		timeSpan.start = readTotalMemory();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		timeSpan.end = memoryInfo.availMem;
		return timeSpan;
	}

	/**
	 * Calls getVolumePaths and getVolumeState by reflection and keeps only the mounted volumes; a
	 * reflection failure leaves the list empty.
	 */
	private static List<String> getStoragePaths(Context context) {
		List<String> arrayList = new ArrayList<>();
		StorageManager storageManager = (StorageManager) context
				.getSystemService(Context.STORAGE_SERVICE);
		try {
			Method getVolumePaths = storageManager.getClass().getMethod("getVolumePaths");
			String[] volumePaths = (String[]) getVolumePaths.invoke(storageManager);
			if (volumePaths != null) {
				Method getVolumeState = storageManager.getClass().getMethod("getVolumeState",
						String.class);
				for (String path : volumePaths)
					if (Environment.MEDIA_MOUNTED.equals(getVolumeState.invoke(storageManager, path)))
						arrayList.add(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The primary external path ends up first and appears once: [B, A] with A primary becomes
		// [A, B], and an empty list becomes [A], so the result is never empty.
		String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (arrayList.isEmpty())
			arrayList.add(externalPath);
		else {
			arrayList.remove(externalPath);
			arrayList.add(0, externalPath);
		}
		return arrayList;
	}
}
