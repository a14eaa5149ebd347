/*
 * Tracker-side listener contract. A registered implementation receives the shared MonitorCallback
 * operations when it is not also a view, plus every tracking call MonitorDispatcher makes. Several
 * methods are reached through wrappers with other names: trackScreen from trackSelect, trackTap
 * from trackOpen, trackLink from trackError, trackCount from trackCountTap and trackEvent from
 * trackClick. trackPair receives openOrderDetail when the listener is not a MonitorView.
 */
package com.melbedor.monitor.dispatch;

public interface MonitorTracker extends MonitorCallback {
    void trackScreen(String picId);

    void trackTyped(String id, String param, int type);

    void trackPair(String orderId, String user);

    void trackCount(String name, int duration);

    void trackError(String orderId);

    void trackClickExtended(int businessType, String businessObjectId, String additionalInfo, String positionOrIndex);

    void trackPairDismiss(String orderId, String user);

    void trackPairTap(String orderId, String user);

    void trackPageView();

    void onPageStart();

    void trackOpen(String orderId);

    void trackEvent(int analyseType, String eventId);

    void trackDismiss(String orderId);

    void trackFullEvent(String beginTime, String endTime, int marketingSparkEventIdType, int businessType, String businessObjectId, String keyword, int sparkId, String ipCode, String cityCode, int step);

    void trackDuration(long beginTime, long endTime, String options);

    void trackErrorText(String recordId);

    void trackObjectEvent(Object object, int what, String key, boolean trackEvent, String message);

    void trackEventWithExtras(int analyseType, String eventId, String extra1, String extra2);

    void trackLink(String orderId);

    void trackView(int orderType, String orderId);

    void trackViewDetail(int orderType, String orderId);

    void trackShare(String orderId);

    void trackPairSelect(String orderId, String user);

    void trackPairLink(String orderId, String user);

    void trackExit();

    void trackCountLink(String name, int duration);

    void trackCountDismiss(String name, int duration);

    void onPageStop();

    /**
     * Receives MonitorDispatcher.openAbout, which checks for a tracker before a view.
     */
    void trackRefresh();

    void trackTap(String orderId);

    void trackObject(Object object, String op);

    void trackPairShare(String orderId, String user);

    void trackLoad(String recordId);

    void trackSearch(String beginTime, String endTime, String region, String cityCode, int businessType, String businessObjectId);

    void trackRank(String beginTime, String endTime, String keyword, String region, String cityCode, int businessType);
}
