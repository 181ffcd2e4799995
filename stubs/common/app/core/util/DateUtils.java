// Stand-in for the outside date helper (common.app.core.util.DateUtils): a millisecond time as text in a given pattern.
package common.app.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
