package com.cynetor.livebus;

import com.cynetor.config.AppConstants;

import dc.android.common.util.BaseStringUtils;
import dc.android.common.util.HashUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class StringUtils extends BaseStringUtils {

    /**
     * Hashes platform, body, timestamp, apiUrl and appKey concatenated in that order as UTF-8, e.g.
     * "p", "b", 123, "u", "k" gives "pb123uk". A null string is appended as "null". Returns "" if
     * hashing throws.
     */
    public static String md5Sign(long timestamp, String apiUrl, String body, String appKey, String platform) {
        String sign;

        StringBuffer sb = new StringBuffer();
        sign = sb.append(platform)
                .append(body)
                .append(timestamp)
                .append(apiUrl)
                .append(appKey)
                .toString();

        String digest = "";
        try {
            digest = HashUtils.hash(sign.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return digest;
    }

    /**
     * Prefix match only; null gives false.
     */
    public static boolean isHttpsUrl(String url) {
        return url != null && url.startsWith(AppConstants.HTTPS_PREFIX);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && url.startsWith(AppConstants.HTTP_PREFIX);
    }

    public static boolean isAnyUrl(String url) {
        return isHttpUrl(url) || isHttpsUrl(url);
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
