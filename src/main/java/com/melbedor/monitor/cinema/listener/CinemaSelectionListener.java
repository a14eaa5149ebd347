/*
 * Callback that reports the selected cinema ids with an all-selected flag, and the count tip text.
 */
package com.melbedor.monitor.cinema.listener;

import java.util.List;

public interface CinemaSelectionListener {
    /**
     * 选择改变
     */
    void onSelectionChanged(List<String> selectedCinemaIds, boolean isAll);

    /**
     * 影院数量占比提示
     */
    void onCountTipChanged(String countTip);
}
