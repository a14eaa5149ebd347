/*
 * Holds static state for the apply flow: the current applicant info and the relative apply path.
 */
package com.melbedor.monitor;

import com.melbedor.common.AppConfig;
import com.melbedor.monitor.domain.CurrentUserInfo;

public class ApplyStore extends AppConfig {

    public static CurrentUserInfo applyInfo;

    public static String applyPath = "apply?type=2";
}
