package com.cynetor.livebus;

import com.cynetor.config.AppConstants;

import dc.android.common.util.BaseStringUtils;
import dc.android.common.util.HashUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class StringUtils extends BaseStringUtils {

    /**
     * Hashes overt, toy, timestamp, sId and appKey concatenated in that order as UTF-8, e.g. "o",
     * "t", 123, "s", "k" gives "ot123sk". A null string is appended as "null". Returns "" if
     * hashing throws.
     */
    public static String md5Sign(long timestamp, String sId, String toy, String appKey, String overt) {
        String sign;

        StringBuffer sb = new StringBuffer();
        sign = sb.append(overt)
                .append(toy)
                .append(timestamp)
                .append(sId)
                .append(appKey)
                .toString();

        String s1 = "";
        try {
            s1 = HashUtils.hash(sign.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return s1;
    }

    /**
     * Prefix match only; null gives false.
     */
    public static boolean isHttpsUrl(String urls) {
        return urls != null && urls.startsWith(AppConstants.HTTPS_PREFIX);
    }

    public static boolean isHttpUrl(String urls) {
        return urls != null && urls.startsWith(AppConstants.HTTP_PREFIX);
    }

    public static boolean isAnyUrl(String urls) {
        return isHttpUrl(urls) || isHttpsUrl(urls);
    }

    /*
        keeps printable ASCII characters and writes every other character as a unicode escape
     */
    public static String escapeUnicode(String unicodeString) {
        StringBuffer string = new StringBuffer();

        for (int i = 0, length = unicodeString.length(); i < length; ++i) {
            char c = unicodeString.charAt(i);

            if (c > 0x1F && c < 0x7F) {
                string.append(c);
            } else {
                string.append(String.format("\\u%04x", (int) c));
            }
        }

        return string.toString();
    }

}
