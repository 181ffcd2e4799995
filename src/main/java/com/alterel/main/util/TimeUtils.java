/*
 * Formats millisecond dates as yyyy-MM-dd in the default time zone, and minute counts as hour and
 * minute text.
 */
package com.alterel.main.util;

import android.annotation.SuppressLint;
import android.content.Context;

import alterel.phone.memory.booster.cleaner.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类.
 *
 */
@SuppressLint("SimpleDateFormat")
public final class TimeUtils {
	/**
	 * 格式化日期显示.
	 *
	 * @param dateTimestamp 毫秒数日期
	 */
	public static String formatDate(long dateTimestamp) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(new Date(dateTimestamp));
	}
	
	/**
	  * 格式化时间显示.
	  *
	  * @param context 上下文
	  * @param min 分钟数
	  */
	public static String formatDuration(Context context, float min) {
		String hoursStr = "";
		String minsStr = "";
		
		// Fractions are truncated and the sign is dropped: 135.7 gives 2 hours and 15 minutes, and
		// -90 gives 1 and 30.
		int hour = (int) Math.abs(min / 60);
		int mins = (int) Math.abs(min % 60);
		if (hour > 0) {
			hoursStr = hour + context.getResources().getString(R.string.hours);
		}
		
		if (mins > 0) {
			minsStr = mins + context.getResources().getString(R.string.minutes);
		}
		
		// When both parts are empty, as for 0 or 0.5, the text falls back to 0 minutes.
		if ("".equals(hoursStr + minsStr)) {
			minsStr = "0" + context.getResources().getString(R.string.minutes);
		}
		
		return hoursStr + minsStr;
	}
}
