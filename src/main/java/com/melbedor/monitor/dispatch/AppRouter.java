/*
 * Routes each navigation request of MonitorView to the screen or service that handles it, mostly
 * by calling a static start or launch method on an activity with the given arguments. Web
 * addresses open in BrowserActivity, URIs and URL strings go to the UriRouter singleton, and
 * openPlugin loads a plugin file before opening a class inside it through ProxyBridgeActivity. The
 * router keeps no state of its own; the only shared value it writes is PluginContext.PATH_PLUGIN.
 */
package com.melbedor.monitor.dispatch;

import android.content.Intent;
import android.net.Uri;

import com.melbedor.browser.BrowserActivity;
import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.views.VideoPlayActivity;
import com.melbedor.monitor.VsfApplication;
import com.melbedor.monitor.camera.view.activity.CameraActivity;
import com.melbedor.monitor.camera.view.activity.VideoClipActivity;
import com.melbedor.monitor.camera.view.activity.VideoUploadActivity;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.view.activity.CinemaListActivity;
import com.melbedor.monitor.cinema.view.activity.MonitorCinemaListActivity;
import com.melbedor.monitor.config.view.activity.AboutActivity;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.domain.OrderDetailBean;
import com.melbedor.monitor.message.view.activity.MessageListActivity;
import com.melbedor.monitor.monitor.view.activity.MonitorDetailActivity;
import com.melbedor.monitor.movie.view.activity.MovieListActivity;
import com.melbedor.monitor.order.view.activity.OrderDetailActivity;
import com.melbedor.monitor.permission.view.activity.PermissionSwitchActivity;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;
import com.melbedor.monitor.user.view.activity.CompanyDetailActivity;
import com.melbedor.monitor.user.view.activity.CompanyListActivity;
import com.melbedor.monitor.user.view.activity.UserDetailActivity;

import dc.core.Logger;
import dc.android.common.PluginContext;
import dc.android.common.util.ActivityNavigator;
import dc.android.common.bean.BaseBean;
import dc.android.libs.dominate.ProxyBridgeActivity;
import dc.android.libs.dominate.PluginLoader;
import com.cynetor.livebus.StringUtils;
import com.cynetor.libs.router.UriRouter;

/**
 * 应用路由
 */
public class AppRouter implements MonitorView {

    @Override
    public void openCustomerService() {
        BrowserActivity.launch("https://chat.icsoc.net/user-iframe.html?channel_key=YOUR_CHANNEL_KEY&init=1");
    }

    @Override
    public void openMovieList(BaseBean orderDetail) {
        // The BaseBean is cast to OrderDetailBean, so any other bean type throws
        // ClassCastException here.
        MovieListActivity.launch((OrderDetailBean) orderDetail);
    }

    @Override
    public void navigateTo(String url) {
        BrowserActivity.launch(url);
    }

    @Override
    public void openCinemaList(int cinemaMode, String orderId) {
        CinemaListActivity.start(cinemaMode, orderId);
    }

    @Override
    public void handleUri(Uri uri) {
        // handleUri hands an already parsed Uri to dispatch, while routeUrl below passes a raw
        // string to route.
        UriRouter.getInstance().dispatch(uri);
    }

    @Override
    public void openWebPage(String url, boolean showShareView) {
        // An empty string and null fill the two middle arguments; only the URL and the share flag
        // vary between calls.
        BrowserActivity.launchWithOptions(url, "", null, showShareView);
    }

    /**
     * 加载插件并跳转到指定页面
     *
     * @param isTest 标示
     * @param path   文件路径
     * @param clz    运行类
     */
    @Override
    public void openPlugin(boolean isTest, String path, String clz) {
        // Debug logging is set from isTest before the path check, so it changes even when no
        // plugin is loaded.
        Logger.setDebug(isTest);
        // An empty path ends the call without loading or opening anything.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // The path is first stored in the global PluginContext and the loader is then initialised
        // from that field, so later readers of PATH_PLUGIN see the same file the loader used.
        PluginContext.PATH_PLUGIN = path;
        PluginLoader.getInstance().init(VsfApplication.getAppContext(), PluginContext.PATH_PLUGIN);
        PluginLoader.getInstance().logPluginInfo();
        Logger.log(getClass().getSimpleName(), VsfApplication.getAppContext(), clz);
        // The loader initialisation above must finish before this start, and an empty clz falls
        // back to the debug StatActivity class name.
        ProxyBridgeActivity.start(VsfApplication.getAppContext(), StringUtils.isEmpty(clz) ? "com.melbedor.monitor.debug.activity.StatActivity" : clz);
    }

    @Override
    public void routeUrl(String url) {
        UriRouter.getInstance().route(url);
    }

    @Override
    public void openStatPage() {
        try {
            // The activity class is looked up by name at run time; when it is absent, the
            // exception's stack trace is printed and no screen opens.
            IntentUtil.startActivity(new Intent(), Class.forName("com.melbedor.monitor.debug.activity.StatActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openWelcome() {
        WelcomeActivity.start();
    }

    @Override
    public void openLogin() {
        // The login screen starts from the application context in a cleared task, so no activity has
        // to be alive and none is left behind it.
        new ActivityNavigator().launchLogin(VsfApplication.getAppContext(), 0);
    }

    @Override
    public void openPermissionSwitch() {
        PermissionSwitchActivity.start();
    }

    @Override
    public void openDisplayer() {
        DisplayerActivity.launch();
    }

    @Override
    public void openDisplayerAt(int index) {
        DisplayerActivity.startAt(index);
    }


    @Override
    public void openCompanyList(Object host, int requestCode, String companyId) {
        // host is typed Object and is passed through unchanged with the request code and the
        // current company id.
        CompanyListActivity.startForResult(host, requestCode, companyId);
    }


    @Override
    public void openMonitorCinemaList(Object host, int requestCode, String cinemaId) {
        // Takes the same host and request code form as openCompanyList, with a cinema id in place
        // of the company id.
        MonitorCinemaListActivity.start(host, requestCode, cinemaId);
    }

    @Override
    public void openMessageList() {
        MessageListActivity.start();
    }

    @Override
    public void openCompanyDetail() {
        CompanyDetailActivity.start();
    }

    @Override
    public void openUserDetail() {
        UserDetailActivity.start();
    }

    @Override
    public void openCamera() {
        CameraActivity.start();
    }

    @Override
    public void openVideoClip(String path) {
        VideoClipActivity.launch(path);
    }

    @Override
    public void openVideoUpload(String clipPath) {
        VideoUploadActivity.start(clipPath);
    }

    @Override
    public void openOrderDetail(String orderId) {
        OrderDetailActivity.startDetail(orderId);
    }

    @Override
    public void openMonitorDetail(String cinemaId, int dayType) {
        // The cinema id and dayType are passed to MonitorDetailActivity as given, with no checking
        // here.
        MonitorDetailActivity.start(cinemaId, dayType);
    }

    @Override
    public void openVideoPlay(String videoPath) {
        VideoPlayActivity.start(videoPath);
    }

    @Override
    public void openAbout() {
        AboutActivity.launch();
    }

}
