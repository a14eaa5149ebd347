/*
 * Callback fired with the company bean the user picked from the list.
 */
package com.melbedor.monitor.user.listener;

import com.melbedor.monitor.domain.CompanyBean;

public interface CompanySelectListener {
    void onChanged(CompanyBean bean);
}
