/*
 * Renders a view into a bitmap at a forced size, and writes bitmaps as PNG files under external
 * storage. captureView and saveBitmap are independent, and a caller can feed the first one's
 * result to the second.
 */
package com.alterel.main.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.lb.library.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 屏幕截图工具类.
 *
 */
public final class ScreenshotUtils {
	
	/**
	 * 获取指定View的屏幕截图.
	 * 
	 * @param view 指定View
	 * @param width 指定宽度
	 * @param height 指定高度
	 */
	public static Bitmap captureView(View view, int width, int height) {
		if (view == null) {
			return null;
		}

		try {
			view.clearFocus();
			view.setPressed(false);

			int specWidth = View.MeasureSpec.makeMeasureSpec(width,
					View.MeasureSpec.EXACTLY);
			int specHeight = View.MeasureSpec.makeMeasureSpec(height,
					View.MeasureSpec.EXACTLY);

			// Measuring and laying out at exact sizes makes the view draw at width by height,
			// whatever its size on screen.
			view.measure(specWidth, specHeight);
			view.layout(0, 0, width, height);
			// After the call the view keeps this white background and keeps its drawing cache
			// enabled.
			view.setBackgroundColor(Color.WHITE);
			view.setDrawingCacheEnabled(true);

			Bitmap cacheBitmap = view.getDrawingCache();
			if (cacheBitmap == null) {
				return null;
			}

			// The cache is copied before destroyDrawingCache, so the returned bitmap does not rely
			// on the released cache.
			Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
			view.destroyDrawingCache();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	

	/**
	 * 根据指定的Bitmap对象保存为图片文件.
	 * 
	 * @param bmp Bitmap对象
	 * @return 图片文件路径
	 */
	@SuppressLint("SimpleDateFormat")
	public static String saveBitmap(Bitmap bmp) {
		String filePath = Environment.getExternalStorageDirectory()
				+ "/AlteRelMain/notification_cache/";

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);

		// The name is IMG_ plus a 14-digit timestamp to the second, with no file extension.
		String fileName = "IMG_" + str;
		File fileDir = new File(filePath);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		File f = new File(fileDir, fileName);
		// A second save within the same second finds the existing file and returns null instead of
		// overwriting it.
		if (f.exists()) {
			return null;
		}

		try (FileOutputStream fOut = new FileOutputStream(f)) {
			// PNG is lossless, so the quality value 90 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
			fOut.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		LogUtil.log("BitmapUtil", "saveNotificationBitmap：" + filePath + fileName);
		return (filePath + fileName);
	}
}
