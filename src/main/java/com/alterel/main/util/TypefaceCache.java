/*
 * Loads each asset font once and shares it: loadTypeface looks the path up in a static map under
 * that map's lock, and creates the Typeface from the application's assets only on a miss.
 */
package com.alterel.main.util;

import android.graphics.Typeface;

import com.lb.library.ApplicationHolder;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {
	private static final Map typefaceCache = new HashMap(1);

	public static Typeface getDefaultTypeface() {
		return loadTypeface("fonts/defaultTextStyle.ttf");
	}

	private static Typeface loadTypeface(String typefacePath) {
		synchronized (typefaceCache) {
			Typeface typeface = (Typeface) typefaceCache.get(typefacePath);

			if (typeface == null) {
				typeface = Typeface.createFromAsset(ApplicationHolder.getInstance().getContext().getAssets(), typefacePath);
				typefaceCache.put(typefacePath, typeface);
			}
			return typeface;
		}
	}
}
