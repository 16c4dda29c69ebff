/*
 * Static text helpers with no shared state. They check whether any of several values is missing,
 * test a string for being blank, join a list with a separator, and split text on a literal
 * separator into trimmed, non-empty parts.
 */
package dispatch.digital.zoroandroid.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * True when any of the values is null or has no characters; isEmpty(countryCode, streetName)
     * is true if either is missing. No values at all counts as empty.
     */
    public static boolean isEmpty(CharSequence... values) {
        // A null varargs array and a call with no arguments both return true before the loop runs.
        if (values == null || values.length == 0)
            return true;
        for (CharSequence value : values) {
            // Returns at the first missing value, so later values are never examined.
            if (value == null || value.length() == 0)
                return true;
        }
        return false;
    }

    /**
     * Passes the same array straight on, so the answer always equals isEmpty's for the same
     * arguments.
     */
    public static boolean anyEmpty(CharSequence... values) {
        return isEmpty(values);
    }

    public static boolean isAnyEmpty(CharSequence... values) {
        return isEmpty(values);
    }

    /**
     * Null, empty and whitespace-only text is blank.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Null items are written as "": ["a", null, "b"] joined by "," gives "a,,b".
     */
    public static String join(String separator, List<String> items) {
        StringBuilder joined = new StringBuilder();
        // items must not be null. An empty list gives "", and a list holding only null gives ""
        // too.
        for (int i = 0; i < items.size(); i++) {
            if (i > 0)
                joined.append(separator);
            if (items.get(i) != null)
                joined.append(items.get(i));
        }
        return joined.toString();
    }

    /**
     * Splits on the literal separator, trims each part and drops the empty ones, so
     * " A, ,B," gives ["A", "B"]. Null or empty text gives an empty array.
     */
    public static String[] split(String value, String separator) {
        List<String> parts = new ArrayList<String>();
        if (value != null) {
            // Pattern.quote keeps regex characters in the separator literal, so "|" or "." split
            // only on that character. Text of only separators or spaces yields nothing to keep.
            for (String part : value.split(Pattern.quote(separator))) {
                if (!part.trim().isEmpty())
                    parts.add(part.trim());
            }
        }
        return parts.toArray(new String[parts.size()]);
    }
}
