package com.melbedor.monitor.dispatch;

import android.content.Intent;
import android.net.Uri;

import dc.android.base.activity.BaseActivity;
import dc.android.common.bean.BaseBean;

public class MonitorDispatcher {
    private static MonitorCallback listener;
    private static IndexListener navListener;

    public static void showLoading() {
        if(getView() != null) {
            getView().showLoading();
        } else if(getTracker() != null) {
            getTracker().showLoading();
        }
    }

    public static void setProgress(int index) {
        if(getView() == null) {
            return;
        }
        getView().setProgress(index);
    }

    public static void showError(int typeCode, String message) {
        if(getView() != null) {
            getView().showError(typeCode, message);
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

    public static void setListener(MonitorCallback listener) {
        MonitorDispatcher.listener = listener;
    }

    public static void setNavListener(IndexListener navListener) {
        MonitorDispatcher.navListener = navListener;
    }


    public static void startChooser(BaseActivity activity, String mime, String action, int res) {
        Intent intent = new Intent();
        intent.setType(mime);
        intent.setAction(action);
        activity.startActivityForResult(intent, res);
    }



    public static void showDialog(BaseBean dialogFragment) {
        if(getView() != null) {
            getView().showDialog(dialogFragment);
        }
    }

    public static void onEvent(Object object, int what, String message) {
        if(getView() != null) {
            getView().onEvent(object, what, message);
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

    public static void showMessage(String message) {
        if(getView() != null) {
            getView().showMessage(message);
        } else if(getTracker() != null) {
            getTracker().showMessage(message);
        }
    }

    public static void setTabIndex(String date, int defSel) {
        if(getView() != null) {
            getView().setTabIndex(date, defSel);
        }
    }

    public static void trackPair(String orderId, String user) {
        if(getView() != null) {
            getView().setHint(orderId);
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

    public static void trackFullEventDefault(String orderId, String user, String ipCode, int sparkId, String keyword, String cityCode, int step) {
        trackFullEventWithCode(orderId, user, ipCode, null, sparkId, keyword, cityCode, step);
    }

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

    public static void showAlertDialog(boolean alert, String title, String text) {
        if(getView() != null) {
            getView().showAlert(alert, title, text);
        } else if(getTracker() != null) {
            getTracker().showAlert(alert, title, text);
        }
    }



    private static MonitorTracker getTracker() {
        return listener instanceof MonitorTracker ? (MonitorTracker) listener : null;
    }
    private static MonitorView getView() {
        return listener instanceof MonitorView ? (MonitorView) listener : null;
    }


    public static void hideLoading() {
        if(getView() != null) {
            getView().hideLoading();
        } else if(getTracker() != null) {
            getTracker().hideLoading();
        }
    }

    public static void setNavIndex(int index) {
        if(navListener == null) {
            return;
        }
        navListener.onIndexChanged(index);
    }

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

    public static void onClickEvent(Object object, int what, String message) {
        if(getView() != null) {
            getView().onEventDetail(object, what, message);
        }
    }

    public static void navigateTo(String url) {
        if(getView() != null) {
            getView().navigateTo(url);
        } else if(getTracker() != null) {
            getTracker().navigateTo(url);
        }
    }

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



    public static void showEmpty() {
        if (getView() != null) {
            getView().showEmpty();
        } else if(getTracker() != null) {
            getTracker().showEmpty();
        }
    }

    public static void trackView(int orderType, String orderId) {
        if(getTracker() == null) {
            return;
        }
        getTracker().trackView(orderType, orderId);
    }

    public static void setTitle(String title) {
        if(getView() == null) {
            return;
        }
        getView().setTitle(title);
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

    public static void onPageLoaded() {
        if(getView() == null) {
            return;
        }
        getView().onPageLoaded();
    }

    public static void trackViewDetail(int orderType, String orderId) {
        if(getTracker() == null) {
            return;
        }
        getTracker().trackViewDetail(orderType, orderId);
    }

    public static void setSubtitle(String date) {
        if(getView() == null) {
            return;
        }
        getView().setSubtitle(date);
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

    public static void onPageHidden() {
        if(getView() != null) {
            getView().onPageHidden();
        }
    }

    public static void setRightLabel(String label) {
        if(getView() != null) {
            getView().setRightLabel(label);
        }
    }

    public static void trackPairShare(String orderId, String user) {
        if(getTracker() != null) {
            getTracker().trackPairShare(orderId, user);
        }
    }

    public static void onReload() {
        if(getView() != null) {
            getView().onReload();
        }
    }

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

    public static void onBackPressed() {
        if(getView() != null) {
            getView().onBackPressed();
        }
    }

    public static void trackOpen(String orderId) {
        if(getTracker() != null) {
            getTracker().trackTap(orderId);
        }
    }

    public static void onResume() {
        if(getView() != null) {
            getView().onResume();
        }
    }

    public static void trackError(String orderId) {
        if(getTracker() == null) {
            return;
        }
        getTracker().trackLink(orderId);
    }

    public static void refresh() {
        if(getView() != null) {
            getView().refresh();
        } else if(getTracker() != null) {
            getTracker().refresh();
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

    public static void trackOpenItem(String recordId) {
        if(getTracker() != null) {
            getTracker().trackOpen(recordId);
        }
    }

    public static void trackRefresh() {
        if(getTracker() != null) {
            getTracker().trackRefresh();
        } else if(getView() != null) {
            getView().onRefresh();
        }
    }

    public static void trackErrorText(String recordId) {
        if(getTracker() != null) {
            getTracker().trackError(recordId);
        }
    }

    public static void clearCache() {
        if(getView() != null) {
            getView().clearCache();
        } else if(getTracker() != null) {
            getTracker().clearCache();
        }
    }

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
