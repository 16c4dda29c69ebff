/*
 * Converts between the pattern yyyy-MM-dd kk:mm:ss and display text, using java.text for
 * formatDateTime and now and Joda-Time for the other methods.
 */
package dispatch.digital.zoroandroid.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * kk is hour-of-day from 1 to 24. formatDateTime and now() share this one instance, and
     * SimpleDateFormat keeps state while working, so calls must not overlap across threads.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.US);

    /**
     * Parses with the shared pattern, then reformats for display. Empty input or text the pattern
     * cannot parse gives an empty string, with a printed stack trace in the parse case.
     */
    public static String formatDateTime(String date){

        if(StringUtils.isEmpty(date))
            return "";

        Date d2;
        String mDate = "";
        try {
            d2 = dateFormat.parse(date);
            // Built on every call with the device's default locale, so month names and the am/pm
            // marker follow that locale.
            SimpleDateFormat sf = new SimpleDateFormat("hh:mm a, MMM d, yyyy", Locale.getDefault());
            mDate = sf.format(d2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

    /**
     * Null gives an empty string; Joda's short style picks the layout from its default locale.
     */
    public static String formatTime(org.joda.time.DateTime dateTime) {
        return dateTime == null ? "" : org.joda.time.format.DateTimeFormat.shortTime().print(dateTime);
    }

    public static String formatDate(org.joda.time.DateTime dateTime) {
        return dateTime == null ? "" : org.joda.time.format.DateTimeFormat.mediumDate().print(dateTime);
    }

    /**
     * Output uses the same pattern that formatDateTime and parseDate read, so now()'s text can be
     * fed back to them.
     */
    public static String now() {
        Calendar currentDate = Calendar.getInstance();
        return dateFormat.format(currentDate.getTime());
    }

    /**
     * Returns null for null input or for text that does not match the pattern, because Joda's
     * parseDateTime throws IllegalArgumentException and that exception is caught here.
     */
    public static org.joda.time.DateTime parseDate(String dateTime) {
        org.joda.time.DateTime parsed = null;

        if (dateTime != null) {
            try {
                parsed = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd kk:mm:ss").parseDateTime(dateTime);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return parsed;
    }

    /**
     * dateTime must not be null. Uses the same pattern string as parseDate.
     */
    public static String formatRequestTime(org.joda.time.DateTime dateTime) {
        return dateTime.toString("yyyy-MM-dd kk:mm:ss", Locale.US);
    }
}
