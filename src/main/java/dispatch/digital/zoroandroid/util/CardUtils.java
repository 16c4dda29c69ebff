/*
 * Holds two shared constants: a list of characters for escaping, and a map from upper-case brand
 * names to drawable resource ids that the static initializer fills once when the class loads.
 */
package dispatch.digital.zoroandroid.util;

import dds.zoro.taxi.cab.R;

import java.util.HashMap;

public class CardUtils {

    public static final String[] ESCAPED_CHARACTERS = new String[]{"%", "[", "]", "<", ">", "\\"};

    /** Card brand names mapped to their icon drawables. */
    public static final HashMap<String, Integer> CARD_BRAND_ICONS;

    static {
        HashMap<String, Integer> mapIcons = new HashMap<String, Integer>();
        mapIcons.put("VISA", R.drawable.visa);
        mapIcons.put("MASTERCARD", R.drawable.mastercard);
        mapIcons.put("MAESTRO", R.drawable.maestro);
        mapIcons.put("AMEX", R.drawable.amex);
        mapIcons.put("DISCOVER", R.drawable.discover);
        mapIcons.put("DINERS", R.drawable.diners);
        mapIcons.put("JCB", R.drawable.jcb);
        mapIcons.put("SOLO", R.drawable.solo);
        // Keys are case-sensitive upper-case strings: get("visa") returns null, so callers need to
        // upper-case the brand or handle null.
        CARD_BRAND_ICONS = mapIcons;
    }
}
