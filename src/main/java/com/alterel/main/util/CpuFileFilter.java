package com.alterel.main.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu/ (cpu0, cpu1, ...), so their count is
 * the number of CPU cores.
 */
final class CpuFileFilter implements FileFilter {
	private static final Pattern CPU_PATTERN = Pattern.compile("cpu[0-9]+");

	@Override
	public boolean accept(File file) {
		// Only the whole name matches: cpufreq and cpuidle are left out, while cpu12 counts.
		return CPU_PATTERN.matcher(file.getName()).matches();
	}
}
