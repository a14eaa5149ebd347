/*
 * Declares a data bean type with no fields, adding nothing to BaseDataBean.
 */
package com.melbedor.monitor.domain;

public class EmptyBean extends BaseDataBean {
}
