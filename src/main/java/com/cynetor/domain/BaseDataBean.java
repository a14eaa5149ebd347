/*
 * Empty subclass of BaseBean that data beans such as EmptyBean extend.
 */
package com.cynetor.domain;

import dc.android.common.bean.BaseBean;

public class BaseDataBean extends BaseBean {
}
