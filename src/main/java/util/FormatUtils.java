package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Formats amounts, dates and contest codes for the screen. */
public abstract class FormatUtils {

    /** An amount in euro cents as euros: 1250 gives "12,50". */
    public static String formatAmount(long cents) {
        return String.format(Locale.ITALY, "%d,%02d", cents / 100, cents % 100);
    }

    /** A time in milliseconds as "dd/MM/yyyy HH:mm", Italian time. */
    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ITALY);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
        return format.format(new Date(millis));
    }

    /** The server's date "yyyy-MM-dd" as "dd/MM/yyyy". */
    public static String formatDate(String date) {
        return date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4);
    }

    /** A contest code, the draw's date "yyyyMMdd", as "dd/MM/yyyy". */
    public static String formatContestCode(String code) {
        return code.substring(6, 8) + "/" + code.substring(4, 6) + "/" + code.substring(0, 4);
    }
}
