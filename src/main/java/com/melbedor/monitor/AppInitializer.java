/*
 * Startup callback that fills app-wide settings in two phases. onLoading records the welcome,
 * login and home activity class names and a fixed deep-link scheme, and makes a DeepLinkHandler
 * the UriRouter listener. onSuccess then sets the browser user-agent suffix, seeds the permission
 * cache and makes an AppRouter the MonitorDispatcher listener. It also starts a network
 * reachability check. onError does nothing.
 */
package com.melbedor.monitor;

import com.melbedor.common.AppConfig;
import com.melbedor.common.utils.UserAgentUtils;
import com.melbedor.monitor.dispatch.AppRouter;
import com.melbedor.monitor.dispatch.DeepLinkHandler;
import com.melbedor.monitor.dispatch.MonitorConfig;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.logon.view.activity.LogonActivity;
import com.melbedor.monitor.permission.PermissionCache;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;
import com.cynetor.config.net.NetworkChecker;
import com.cynetor.config.net.options.CheckOptionsBuilder;
import com.cynetor.libs.router.UriRouter;

import dc.android.callback.LoadCallback;
import dc.android.libs.browser.BrowserConfig;

public class AppInitializer implements LoadCallback {

    @Override
    public void onLoading() {
        AppConfig.CLS_WELCOME = WelcomeActivity.class.getCanonicalName();
        AppConfig.CLS_LOGIN = LogonActivity.class.getCanonicalName();
        // Home and login both get the logon screen's class name, so code that reads CLS_HOME gets
        // LogonActivity.
        AppConfig.CLS_HOME = LogonActivity.class.getCanonicalName();
        MonitorConfig.scheme = "jydatacinema";
        UriRouter.getInstance().setListener(new DeepLinkHandler());
    }

    @Override
    public void onSuccess() {
        BrowserConfig.userAgentSuffix = UserAgentUtils.buildUserAgent("MelbeDorCinema_Android");
        PermissionCache.getInstance().setLastPermission("resource");
        MonitorDispatcher.setListener(new AppRouter());

        NetworkChecker.getInstance().check("https://www.android.com/", new CheckOptionsBuilder().build());
    }

    @Override
    public void onError() {

    }


}
