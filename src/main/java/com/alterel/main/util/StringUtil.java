/*
 * String helpers: split returns a new list that is empty for null or empty text.
 */
package com.alterel.main.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class StringUtil {

	public static List split(String text, String separator) {
        ArrayList arrayList = new ArrayList();
        if ((text == null) || ("".equals(text))) {
        } else  {
            // The separator is a regex, and trailing empty strings are dropped, so "a,b,," yields
            // [a, b].
            String[] parts = text.split(separator);
            for (String str : parts)
                arrayList.add(str);
        }
        return arrayList;
    }

	private static DecimalFormat decimalFormat = new DecimalFormat("###.0");

	public static boolean isEmpty(String text) {
		return (text == null) || ("".equals(text));
	}
}
