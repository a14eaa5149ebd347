package com.melbedor.monitor.domain;

import dc.android.common.bean.BaseBean;

/**
 * @description: 数据bean基类
 */

public class BaseDataBean extends BaseBean {
}
