/*
 * Callback that receives the cinema newly chosen in a list.
 */
package com.melbedor.monitor.cinema.listener;

import com.melbedor.monitor.domain.MonitorCinemaListBean;

public interface CinemaChangeListener {
    /**
     * 选中的影院改变
     */
    void onChanged(MonitorCinemaListBean.CinemaBean data);
}
