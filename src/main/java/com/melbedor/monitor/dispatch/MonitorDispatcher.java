/*
 * Static facade that forwards app actions to a single registered MonitorCallback. setListener
 * stores it, and getView or getTracker return it cast by instanceof, or null. Every wrapper checks
 * one of these before calling. Methods declared in both interfaces prefer the view and fall back
 * to the tracker. View-only and tracker-only methods do nothing when the listener is of the other
 * type or none is set. Navigation index changes go through a separate IndexListener. Nothing is
 * queued, so calls made before a listener is set are lost.
 */
package com.melbedor.monitor.dispatch;

import android.content.Intent;
import android.net.Uri;

import dc.android.base.activity.BaseActivity;
import dc.android.common.bean.BaseBean;

/**
 * All members are static, so every caller shares one listener and one nav listener.
 */
public class MonitorDispatcher {
    /**
     * The single target for all calls; its runtime type decides which wrappers have any effect.
     */
    private static MonitorCallback listener;
    /**
     * Set separately from listener and read only by setNavIndex.
     */
    private static IndexListener navListener;

    /**
     * If the listener implements both interfaces, the view branch wins and the tracker is not
     * called; the other shared wrappers follow the same order, except openAbout.
     */
    public static void openStatPage() {
        if(getView() != null) {
            getView().openStatPage();
        } else if(getTracker() != null) {
            getTracker().openStatPage();
        }
    }

    /**
     * View-only: with a tracker or no listener, this returns without effect.
     */
    public static void openDisplayerAt(int index) {
        if(getView() == null) {
            return;
        }
        getView().openDisplayerAt(index);
    }

    public static void openCinemaList(int cinemaMode, String orderId) {
        if(getView() != null) {
            getView().openCinemaList(cinemaMode, orderId);
        }
    }

    public static void trackEventWithExtras(int analyseType, String eventId, String extra1, String extra2) {
        if(getTracker() != null) {
            getTracker().trackEventWithExtras(analyseType, eventId, extra1, extra2);
        }
    }

    public static void trackDuration(long beginTime, long endTime, String options) {
        if(getTracker() != null) {
            getTracker().trackDuration(beginTime, endTime, options);
        }
    }

    public static void handleUri(Uri targetUri) {
        if(getView() != null) {
            getView().handleUri(targetUri);
        }  else if(getTracker() != null) {
            getTracker().handleUri(targetUri);
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes every wrapper a no-op, because instanceof
     * is false for null.
     */
    public static void setListener(MonitorCallback listener) {
        MonitorDispatcher.listener = listener;
    }

    /**
     * Until this is called, or after it is called with null, setNavIndex does nothing.
     */
    public static void setNavListener(IndexListener navListener) {
        MonitorDispatcher.navListener = navListener;
    }


    /**
     * Needs no listener: builds an implicit Intent from the MIME type and action and starts it, so
     * the result comes back to the activity with request code res.
     */
    public static void startChooser(BaseActivity activity, String mime, String action, int res) {
        Intent intent = new Intent();
        intent.setType(mime);
        intent.setAction(action);
        activity.startActivityForResult(intent, res);
    }



    public static void openMovieList(BaseBean orderDetail) {
        if(getView() != null) {
            getView().openMovieList(orderDetail);
        }
    }

    public static void openCompanyList(Object host, int requestCode, String companyId) {
        if(getView() != null) {
            getView().openCompanyList(host, requestCode, companyId);
        }
    }

    public static void trackObjectEvent(Object object, int what, String key, boolean trackEvent, String message) {
        if(getTracker() != null) {
            getTracker().trackObjectEvent(object, what, key, trackEvent, message);
        }
    }

    public static void trackObject(Object object, String op) {
        if(getTracker() != null) {
            getTracker().trackObject(object, op);
        }
    }

    public static void routeUrl(String url) {
        if(getView() != null) {
            getView().routeUrl(url);
        } else if(getTracker() != null) {
            getTracker().routeUrl(url);
        }
    }

    public static void openMonitorDetail(String cinemaId, int dayType) {
        if(getView() != null) {
            getView().openMonitorDetail(cinemaId, dayType);
        }
    }

    /**
     * The two branches do different things: a view gets only orderId and opens the detail, while a
     * tracker receives trackPair(orderId, user).
     */
    public static void openOrderDetail(String orderId, String user) {
        if(getView() != null) {
            getView().openOrderDetail(orderId);
        } else if(getTracker() != null) {
            getTracker().trackPair(orderId, user);
        }
    }

    public static void trackTyped(String id, String param, int type) {
        if(getTracker() != null) {
            getTracker().trackTyped(id, param, type);
        }
    }

    public static void trackFullEvent(String orderId, String user, int orderType, int businessType, String businessObjectId, String keyword, int sparkId, String ipCode, String cityCode, int step) {
        if(getTracker() != null) {
            getTracker().trackFullEvent(orderId, user, orderType, businessType, businessObjectId, keyword, sparkId, ipCode, cityCode, step);
        }
    }

    /**
     * Supplies a null businessObjectId and delegates. Argument order changes along the chain, so
     * ipCode ends up as trackFullEvent's eighth argument and sparkId as its seventh.
     */
    public static void trackFullEventDefault(String orderId, String user, String ipCode, int sparkId, String keyword, String cityCode, int step) {
        trackFullEventWithCode(orderId, user, ipCode, null, sparkId, keyword, cityCode, step);
    }

    /**
     * Fixes both orderType and businessType at -1 before calling trackFullEvent.
     */
    public static void trackFullEventWithCode(String orderId, String user, String ipCode, String businessObjectId, int sparkId, String keyword, String cityCode, int step) {
        trackFullEvent(orderId, user, -1, -1, businessObjectId, keyword, sparkId, ipCode, cityCode, step);
    }

    public static void trackSearch(String name, String beginTime, String endTime, String region, int industry, String cityCode) {
        if(getTracker() != null) {
            getTracker().trackSearch(name, beginTime, endTime, region, industry, cityCode);
        }
    }

    public static void trackRank(String beginTime, String endTime, String keyword, String region, String cityCode, int businessType) {
        if(getTracker() != null) {
            getTracker().trackRank(beginTime, endTime, keyword, region, cityCode, businessType);
        }
    }

    public static void openUrl(String url, boolean isInner) {
        if(getView() != null) {
            getView().openWebPage(url, isInner);
        } else if(getTracker() != null) {
            getTracker().openWebPage(url, isInner);
        }
    }

    public static void openPlugin(boolean isTest, String path, String clz) {
        if(getView() != null) {
            getView().openPlugin(isTest, path, clz);
        } else if(getTracker() != null) {
            getTracker().openPlugin(isTest, path, clz);
        }
    }



    /**
     * Returns the listener as a MonitorTracker, or null when it is unset or of another type.
     */
    private static MonitorTracker getTracker() {
        return listener instanceof MonitorTracker ? (MonitorTracker) listener : null;
    }
    /**
     * Returns the listener as a MonitorView, or null when it is unset or of another type.
     */
    private static MonitorView getView() {
        return listener instanceof MonitorView ? (MonitorView) listener : null;
    }


    public static void openWelcome() {
        if(getView() != null) {
            getView().openWelcome();
        } else if(getTracker() != null) {
            getTracker().openWelcome();
        }
    }

    public static void setNavIndex(int index) {
        if(navListener == null) {
            return;
        }
        navListener.onIndexChanged(index);
    }

    /**
     * Forwards to MonitorTracker.trackEvent.
     */
    public static void trackClick(int businessType, String businessObjectId) {
        if(getTracker() != null) {
            getTracker().trackEvent(businessType, businessObjectId);
        }
    }

    public static void trackClickExtended(int businessType, String businessObjectId, String keyword, String detailContentId) {
        if(getTracker() != null) {
            getTracker().trackClickExtended(businessType, businessObjectId, keyword, detailContentId);
        }
    }

    public static void openMonitorCinemaList(Object host, int requestCode, String cinemaId) {
        if(getView() != null) {
            getView().openMonitorCinemaList(host, requestCode, cinemaId);
        }
    }

    public static void navigateTo(String url) {
        if(getView() != null) {
            getView().navigateTo(url);
        } else if(getTracker() != null) {
            getTracker().navigateTo(url);
        }
    }

    /**
     * Forwards to MonitorTracker.trackCount.
     */
    public static void trackCountTap(String name, int duration) {
        if(getTracker() != null) {
            getTracker().trackCount(name, duration);
        }
    }

    public static void trackPairTap(String orderId, String user) {
        if(getTracker() != null) {
            getTracker().trackPairTap(orderId, user);
        }
    }



    public static void openLogin() {
        if (getView() != null) {
            getView().openLogin();
        } else if(getTracker() != null) {
            getTracker().openLogin();
        }
    }

    public static void trackView(int orderType, String orderId) {
        if(getTracker() == null) {
            return;
        }
        getTracker().trackView(orderType, orderId);
    }

    public static void openVideoClip(String path) {
        if(getView() == null) {
            return;
        }
        getView().openVideoClip(path);
    }

    public static void trackCountLink(String name, int duration) {
        if(getTracker() != null) {
            getTracker().trackCountLink(name, duration);
        }
    }

    public static void trackPairLink(String orderId, String user) {
        if(getTracker() != null) {
            getTracker().trackPairLink(orderId, user);
        }
    }

    public static void openPermissionSwitch() {
        if(getView() == null) {
            return;
        }
        getView().openPermissionSwitch();
    }

    public static void trackViewDetail(int orderType, String orderId) {
        if(getTracker() == null) {
            return;
        }
        getTracker().trackViewDetail(orderType, orderId);
    }

    public static void openVideoUpload(String clipPath) {
        if(getView() == null) {
            return;
        }
        getView().openVideoUpload(clipPath);
    }

    public static void trackCountDismiss(String name, int duration) {
        if(getTracker() != null) {
            getTracker().trackCountDismiss(name, duration);
        }
    }

    public static void trackPairDismiss(String orderId, String user) {
        if(getTracker() != null) {
            getTracker().trackPairDismiss(orderId, user);
        }
    }

    public static void openDisplayer() {
        if(getView() != null) {
            getView().openDisplayer();
        }
    }

    public static void openVideoPlay(String videoPath) {
        if(getView() != null) {
            getView().openVideoPlay(videoPath);
        }
    }

    public static void trackPairShare(String orderId, String user) {
        if(getTracker() != null) {
            getTracker().trackPairShare(orderId, user);
        }
    }

    public static void openCamera() {
        if(getView() != null) {
            getView().openCamera();
        }
    }

    /**
     * Forwards to MonitorTracker.trackScreen.
     */
    public static void trackSelect(String picId) {
        if(getTracker() != null) {
            getTracker().trackScreen(picId);
        }
    }

    public static void trackPairSelect(String orderId, String user) {
        if(getTracker() != null) {
            getTracker().trackPairSelect(orderId, user);
        }
    }

    public static void openUserDetail() {
        if(getView() != null) {
            getView().openUserDetail();
        }
    }

    /**
     * Forwards to MonitorTracker.trackTap.
     */
    public static void trackOpen(String orderId) {
        if(getTracker() != null) {
            getTracker().trackTap(orderId);
        }
    }

    public static void openCompanyDetail() {
        if(getView() != null) {
            getView().openCompanyDetail();
        }
    }

    /**
     * Forwards to MonitorTracker.trackLink.
     */
    public static void trackError(String orderId) {
        if(getTracker() == null) {
            return;
        }
        getTracker().trackLink(orderId);
    }

    public static void openMessageList() {
        if(getView() != null) {
            getView().openMessageList();
        } else if(getTracker() != null) {
            getTracker().openMessageList();
        }
    }

    public static void trackLoad(String recordId) {
        if(getTracker() != null) {
            getTracker().trackLoad(recordId);
        }
    }

    public static void trackPageView() {
        if(getTracker() != null) {
            getTracker().trackPageView();
        }
    }

    public static void trackDismiss(String orderId) {
        if(getTracker() != null) {
            getTracker().trackDismiss(orderId);
        }
    }

    public static void onPageStart() {
        if(getTracker() != null) {
            getTracker().onPageStart();
        }
    }

    /**
     * Forwards to MonitorTracker.trackErrorText.
     */
    public static void trackSelectItem(String recordId) {
        if(getTracker() != null) {
            getTracker().trackErrorText(recordId);
        }
    }

    public static void onPageStop() {
        if(getTracker() != null) {
            getTracker().onPageStop();
        }
    }

    /**
     * Forwards to MonitorTracker.trackOpen.
     */
    public static void trackOpenItem(String recordId) {
        if(getTracker() != null) {
            getTracker().trackOpen(recordId);
        }
    }

    /**
     * Unlike the other shared wrappers, this checks the tracker first: a tracker gets
     * trackRefresh, and only a listener that is a view but not a tracker gets openAbout.
     */
    public static void openAbout() {
        if(getTracker() != null) {
            getTracker().trackRefresh();
        } else if(getView() != null) {
            getView().openAbout();
        }
    }

    /**
     * Forwards to MonitorTracker.trackError.
     */
    public static void trackErrorText(String recordId) {
        if(getTracker() != null) {
            getTracker().trackError(recordId);
        }
    }

    public static void openCustomerService() {
        if(getView() != null) {
            getView().openCustomerService();
        } else if(getTracker() != null) {
            getTracker().openCustomerService();
        }
    }

    /**
     * Forwards to MonitorTracker.trackShare.
     */
    public static void trackShareText(String recordId) {
        if(getTracker() != null) {
            getTracker().trackShare(recordId);
        }
    }


    public static void trackExit() {
        if(getTracker() != null) {
            getTracker().trackExit();
        }
    }
}
