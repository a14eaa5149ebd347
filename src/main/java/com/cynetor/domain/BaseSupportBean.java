/*
 * Deprecated, memberless subclass of BaseBean with no behaviour of its own.
 */
package com.cynetor.domain;

import dc.android.common.bean.BaseBean;

@Deprecated
public class BaseSupportBean extends BaseBean {
}
