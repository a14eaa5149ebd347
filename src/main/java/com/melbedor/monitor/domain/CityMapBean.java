/*
 * Declares a data bean type with no fields of its own, inheriting everything from BaseDataBean.
 */
package com.melbedor.monitor.domain;

public class CityMapBean extends BaseDataBean {
}
