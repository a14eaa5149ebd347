/*
 * Copies ids from the app's generated R class into nested classes grouped like R's own layout, id
 * and string groups. Each field holds the same int as its R counterpart, and ConfigStrings keeps
 * one string id in a separate group.
 */
package com.melbedor.monitor.config;

import com.melbedor.monitor.cinema.R;

/**
 * The app's resource ids that the config screens use.
 */
public final class ConfigResources {

    public static final class layout {
        public static final int activity_about = R.layout.activity_about;
    }

    public static final class id {
        public static final int tv_title = R.id.tv_title;
        public static final int tv_version = R.id.tv_version;
        public static final int ll_protocol = R.id.ll_protocol;
        public static final int ll_privet = R.id.ll_privet;
        public static final int iv_back = R.id.iv_back;
    }

    public static final class string {
        public static final int about_us = R.string.about_us;
    }

    public static final class ConfigStrings {
        public static final int update_md5_diff = R.string.update_md5_diff;
    }
}
