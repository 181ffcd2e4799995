/*
 * Converts ScanOptions to and from a JSON object with five boolean keys. Null or empty text parses
 * to a default ScanOptions. A JSONException, from bad text or a missing key, is logged; fields
 * read before the failing key keep their parsed values and the rest stay default. Serialising
 * null, or a failed put, gives null.
 */
package com.alterel.main.util;

import com.alterel.main.model.ScanOptions;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScanOptionsJson {
	public static ScanOptions parseScanOptions(String json) {
		ScanOptions scanOptions = new ScanOptions();
		if ((json == null) || ("".equals(json))) return scanOptions;

		try {
			JSONObject jsonObject = new JSONObject(json);

			scanOptions.video = jsonObject.getBoolean("video");
			scanOptions.audio = jsonObject.getBoolean("audio");
			scanOptions.image = jsonObject.getBoolean("image");
			scanOptions.document = jsonObject.getBoolean("document");
			scanOptions.installPkg = jsonObject.getBoolean("installPkg");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return scanOptions;
	}

	public static String scanOptionsToJson(ScanOptions scanOptions) {
		String json = null;
		if (scanOptions != null) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("video", scanOptions.video);
				jsonObject.put("audio", scanOptions.audio);
				jsonObject.put("image", scanOptions.image);
				jsonObject.put("document", scanOptions.document);
				jsonObject.put("installPkg", scanOptions.installPkg);
				json = jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}
}
