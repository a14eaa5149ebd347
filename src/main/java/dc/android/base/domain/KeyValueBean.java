package dc.android.base.domain;

import dc.android.common.bean.BaseBean;

/**
 * A key and its value, e.g. a cookie's domain and text.
 */
public class KeyValueBean extends BaseBean {

    private String key;

    private String value;

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
