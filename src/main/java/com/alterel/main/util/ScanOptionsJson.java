package com.alterel.main.util;

import com.alterel.main.model.SelectionFlags;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScanOptionsJson {
	/**
	 * An empty or null string gives default flags. A missing key or bad JSON stops parsing, so the
	 * fields read before the error keep their parsed values and the rest stay default.
	 */
	public static SelectionFlags parseScanOptions(String json) {
		SelectionFlags scanOptions = new SelectionFlags();
		if ((json == null) || ("".equals(json))) return scanOptions;

		try {
			JSONObject jsonObject = new JSONObject(json);

			scanOptions.selected = jsonObject.getBoolean("video");
			scanOptions.expanded = jsonObject.getBoolean("audio");
			scanOptions.loading = jsonObject.getBoolean("image");
			scanOptions.checked = jsonObject.getBoolean("document");
			scanOptions.hidden = jsonObject.getBoolean("installPkg");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return scanOptions;
	}

	/**
	 * Writes the same five keys that parseScanOptions reads, so the two must be changed together.
	 * A null argument gives null.
	 */
	public static String scanOptionsToJson(SelectionFlags scanOptions) {
		String json = null;
		if (scanOptions != null) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("video", scanOptions.selected);
				jsonObject.put("audio", scanOptions.expanded);
				jsonObject.put("image", scanOptions.loading);
				jsonObject.put("document", scanOptions.checked);
				jsonObject.put("installPkg", scanOptions.hidden);
				json = jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}
}
