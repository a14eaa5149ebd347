/*
 * Picks and prepares the fragment that displays a given address. Each Builder creates a
 * NetCacheViewer and a JavascriptFunction from its context and reuses them for every fragment it
 * builds. createWebFragment passes them to buildWebFragment along with the interface name
 * "melbedor", the cached cookie list and the process listener. buildWebFragment gives a url that
 * passes StringUtils.isAnyUrl a TbsBrowserFragment, bound and given the url as an argument; any
 * other string is handed to CharFragmentFactory.
 */
package com.melbedor.browser;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.melbedor.monitor.api.NetCacheViewer;

import dc.android.base.domain.KeyValueBean;
import com.cynetor.livebus.StringUtils;
import dc.android.fragment.BaseFragment;
import dc.android.libs.browser.BaseBrowserFragment;
import dc.android.libs.browser.BrowserController;
import dc.android.libs.browser.JsBridge;
import dc.android.libs.browser.tbs.TbsBrowserFragment;
import dc.android.libs.charview.CharFragmentFactory;

import java.util.List;

public class BrowserFactory {
    public static Builder create(Context context) { return new Builder(context); }

    public static class Builder {
        private Context context;
        private NetCacheViewer dataProvider;
        private JavascriptFunction jsFunction;

        public Builder(Context context) {
            this.context = context;
            dataProvider = new NetCacheViewer(context);
            jsFunction = new JavascriptFunction(context);
        }

        public BaseFragment createWebFragment(String url, TextView tvTitle) {
            // listNetCache is called on each call, so every fragment gets the cookie list as it
            // stands when that fragment is built.
            return buildWebFragment(url, tvTitle, jsFunction, "melbedor", dataProvider.listNetCache(),
                    dataProvider.processListener);
        }

        public BaseFragment buildWebFragment(String url, TextView tvTitle, JsBridge jsFunction, String jsInterfaceName,
                                             List<KeyValueBean> cookies, BrowserController.OnProcessListener listener) {
            if (StringUtils.isAnyUrl(url)) {
                BaseBrowserFragment browserFragment = new TbsBrowserFragment();
                browserFragment.bind(tvTitle, jsFunction, jsInterfaceName, cookies, listener);
                Bundle args = new Bundle();
                // The url travels in the argument bundle under the key "var1", set after bind so
                // the fragment has its bridge and cookies along with its address.
                args.putString("var1", url);
                browserFragment.setArgs(args);
                return browserFragment;
            }
            return CharFragmentFactory.create(url);
        }
    }
}
