package com.alterel.main.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class StringUtil {

	public static List split(String paramString1, String paramString2) {
        ArrayList arrayList = new ArrayList();
        if ((paramString1 == null) || ("".equals(paramString1))) {
        } else  {
            String[] arrayOfString = paramString1.split(paramString2);
            for (String str : arrayOfString)
                arrayList.add(str);
        }
        return arrayList;
    }

	private static DecimalFormat decimalFormat = new DecimalFormat("###.0");

	public static boolean isEmpty(String paramString) {
		return (paramString == null) || ("".equals(paramString));
	}
}
