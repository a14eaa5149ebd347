/*
 * Data bean with no fields, a BaseDataBean that adds nothing.
 */
package com.cynetor.domain;

public class EmptyBean extends BaseDataBean {
}
