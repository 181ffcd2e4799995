/*
 * Describes the device's front or back cameras as megapixel text. describeCameras picks the
 * matching camera ids, then opens each camera in turn through getPictureResolution, which reads
 * its supported picture sizes and releases any camera it opened. The results are joined with
 * single spaces. A failure on one camera turns only that camera's entry into the unknown text.
 */
package com.alterel.main.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.CollectionUtils;
import com.lb.library.ApplicationHolder;
import com.lb.library.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 关联相机的工具类.
 */
public final class CameraUtils {
	/**
	 * 相机分辨率.
	 */
	@SuppressWarnings("deprecation")
	private static String getPictureResolution(int cameraId, String unknownText,
			String pixelsText) {
		Camera camera = null;

		try {
			camera = Camera.open(cameraId);
			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();
				if (parameters != null) {
					List cameraPixels = parameters.getSupportedPictureSizes();
					if (CollectionUtils.size(cameraPixels) > 0) {
						int maxWidth = 0;
						int maxHeight = 0;
						for (Iterator it = cameraPixels.iterator(); it
								.hasNext();) {
							Camera.Size pixel = (Camera.Size) it.next();
							// The largest width and the largest height are tracked separately, so
							// they may come from two different sizes.
							if (maxWidth < pixel.width) {
								maxWidth = pixel.width;
							}
							if (maxHeight < pixel.height) {
								maxHeight = pixel.height;
							}
						}
						// Megapixels rounded to a whole number: 4160x3120 gives 13 plus the pixels
						// text, 3264x2448 gives 8.
						return Math.round(maxWidth * maxHeight / 1000000f) + pixelsText;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Release runs after success and failure alike, so the camera is free again once this
			// method returns.
			if (camera != null) {
				try {
					camera.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return unknownText;
	}

	/**
	 * 描述相机.
	 */
	public static String describeCameras(boolean front) {
		Context context = ApplicationHolder.getInstance().getContext();
		List cameraIds = getCameraIds(context, front);
		// No matching camera, including when the id lookup failed, gives the not_have string
		// instead of an empty result.
		if (cameraIds.isEmpty()) {
			return context.getString(R.string.not_have);
		}

		String unknownText = context.getString(R.string.unknown);
		String pixelsText = context.getString(R.string.battery_pixels);
		StringBuilder cameraPixels = new StringBuilder();
		int cameraCount = cameraIds.size();
		for (int i = 0; i < cameraCount; i++) {
			Integer cameraId = (Integer) cameraIds.get(i);
			cameraPixels.append(getPictureResolution(cameraId.intValue(),
					unknownText, pixelsText));
			// For example, ids 0 and 2 give two resolution texts joined by one space, with no
			// trailing space after the last.
			if (i != cameraCount - 1) {
				cameraPixels.append(" ");
			}
		}

		return cameraPixels.toString();
	}

	private static List getCameraIds(Context context, boolean front) {
		List cameraIds = new ArrayList();
		try {
			String feature = front ? PackageManager.FEATURE_CAMERA_FRONT
					: PackageManager.FEATURE_CAMERA;

			// Cameras are enumerated only if the platform reports the requested feature; otherwise
			// the list stays empty.
			if (context.getPackageManager().hasSystemFeature(feature)) {
				int cameraCount = Camera.getNumberOfCameras();
				Camera.CameraInfo info = new Camera.CameraInfo();
				for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
					Camera.getCameraInfo(camIdx, info);
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						if (front) {
							cameraIds.add(Integer.valueOf(camIdx));
						}
						continue;
					}
					// Every camera not facing front counts as back, so any other facing is grouped
					// with the back cameras.
					if (!front) {
						cameraIds.add(Integer.valueOf(camIdx));
					}
				}
			}
		} catch (Exception e) {
			if (LogUtil.DEBUG)
				e.printStackTrace();
		}
		return cameraIds;
	}
}
