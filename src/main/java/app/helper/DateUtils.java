package app.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as "yyyy-MM-dd" or, with time, "yyyy-MM-dd HH:mm", in the device's time zone.
 */
public class DateUtils {

    private static SimpleDateFormat format(boolean withTime) {
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    public static long parseTimestampOptionalTime(String text, boolean withTime) {
        try {
            return format(withTime).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String formatTimestampOptionalTime(long timestamp, boolean withTime) {
        return format(withTime).format(new Date(timestamp));
    }

    /**
     * Whole calendar days from start to end (negative when end is earlier), ignoring the time of day.
     */
    public static int daysBetween(Date start, Date end) {
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / 86400000.0);
    }

    private static long startOfDay(Date date) {
        return parseTimestampOptionalTime(formatTimestampOptionalTime(date.getTime(), false), false);
    }
}
