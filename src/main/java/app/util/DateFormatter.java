/*
 * now() formats the current time in the default zone as yyyy-MM-dd HH:mm:ss, on a 24-hour clock
 * with the US locale.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
