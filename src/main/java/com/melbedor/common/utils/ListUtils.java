package com.melbedor.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the paged lists.
 */
public class ListUtils {

    /**
     * Returns the items of a new page that are not among the last recentCount items of the list
     * already shown, so a page that overlaps the previous one adds no row twice.
     */
    public static <T> List<T> removeRecentItems(List<T> list, int recentCount, List<T> items) {
        List<T> recent = list.subList(Math.max(0, list.size() - recentCount), list.size());
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (!recent.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
