/*
 * Holds the order navigation categories, each with a name, a count and a numeric type; NavBean is
 * a non-static inner class, so it exists only alongside an enclosing OrderNavBean.
 */
package com.melbedor.monitor.domain;

import java.util.List;

import dc.android.common.bean.BaseBean;

/**
 * 订单导航
 */
public class OrderNavBean extends BaseDataBean {
    private List<NavBean> categoryList;

    public List<NavBean> getCategoryList() {
        return categoryList;
    }

    public class NavBean extends BaseBean {
        private String categoryName;
        private int categoryNum;
        private int categoryType;

        public String getCategoryName() {
            return categoryName;
        }

        public int getCategoryNum() {
            return categoryNum;
        }

        public int getCategoryType() {
            return categoryType;
        }
    }
}
