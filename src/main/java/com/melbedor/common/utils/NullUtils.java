package com.melbedor.common.utils;

import java.util.Collection;

/**
 * Null and emptiness checks for beans, texts and lists.
 */
public class NullUtils {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
