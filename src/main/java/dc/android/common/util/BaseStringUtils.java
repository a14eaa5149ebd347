package dc.android.common.util;

import dc.android.common.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Plain text helpers shared by the app's StringUtils.
 */
public class BaseStringUtils {

    /**
     * ResponseCallback puts this in front of error texts that the screens should not show.
     */
    private static final String DONT_SHOW = "DONT_SHOW";

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Joins the parts with nothing between them; null parts are left out.
     */
    public static String concat(String... parts) {
        return join((Object[]) parts);
    }

    /**
     * Joins the parts with nothing between them; null parts are left out.
     */
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Joins the items with commas, e.g. ids [1, 2] give "1,2".
     */
    public static String join(List<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(items.get(i));
            }
        }
        return sb.toString();
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * s when it has text, else the string resource resId.
     */
    public static String getStringOrDefault(String s, int resId) {
        return isEmpty(s) ? DeviceUtils.getContext().getString(resId) : s;
    }

    /**
     * Takes the DONT_SHOW mark out of a server message; null gives "".
     */
    public static String removeDontShow(String msg) {
        return msg == null ? "" : msg.replace(DONT_SHOW, "");
    }

    /**
     * 0 for null or for text that is not a whole number.
     */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Decodes a %-encoded UTF-8 text; null, and text that does not decode, come back unchanged.
     */
    public static String decodeUrl(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
