/*
 * Routes incoming deep-link URIs to app actions. onUri is the entry point from the router. Before
 * AppConfig.initialized is set, it shows the welcome screen and hands the same URI back to
 * UriRouter after a delay. Once initialized, URIs that look like plain URLs go to
 * MonitorDispatcher.navigateTo. URIs with the app scheme and host "scheme" go to routeByName.
 * routeByName turns the "p" query parameter into a number, then turns that number into one
 * MonitorDispatcher call, reading that call's arguments from further query parameters. Apart from
 * the "lastOrderNav" preference written for the order tabs, every effect goes through
 * MonitorDispatcher.
 */
package com.melbedor.monitor.dispatch;

import android.net.Uri;
import android.os.Handler;

import com.melbedor.common.AppConfig;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.MainProcessApplication;
import com.cynetor.libs.router.UriListener;
import com.cynetor.libs.router.UriRouter;

import dc.android.common.util.PreferenceHelper;
import dc.core.Logger;

/**
 * UriListener with no fields, so one instance can handle any number of URIs; onUri is its only
 * public method.
 */
public class DeepLinkHandler implements UriListener{

    /**
     * Records the chosen order tab under the "lastOrderNav" preference. The caller writes it
     * before openDisplayerAt, so it is stored even when no MonitorView is registered and the
     * displayer call does nothing.
     */
    private void saveLastOrderNav(int index) {
        new PreferenceHelper(MainProcessApplication.getContext()).putInt("lastOrderNav", index);
    }

    /**
     * Works in two stages: the first switch maps a page name to a number, and the second switch
     * calls MonitorDispatcher. Some names share an action: orderPage (12) and reportPage (13) both
     * select nav index 1, and adOrderDetail (6) and orderDetail (7) both open an order detail.
     * Every number from 0 to 48 has a case in the second switch, so only -1, for an unknown name,
     * reaches the default branch. Adding a page needs an entry with the same number in both
     * switches.
     */
    private void routeByName(String path, Uri targetUri) {
        // 页面名映射为跳转类型，未知页面为 -1
        int eventId = -1;
        // path must not be null, because a Java switch on a null String throws
        // NullPointerException; onUri passes the name through StringUtils.nullToEmpty first.
        switch(path) {
            case "homePage":
                eventId = 11;
                break;
            case "orderPage":
                eventId = 12;
                break;
            case "reportPage":
                eventId = 13;
                break;
            case "minePage":
                eventId = 14;
                break;
            case "cfg":
                eventId = 1;
                break;
            case "stat":
                eventId = 0;
                break;
            case "h5Page":
                eventId = 2;
                break;
            case "loginPage":
                eventId =  3;
                break;
            case "messageList":
                eventId =  4;
                break;
            case "hotLinePage":
                eventId =  5;
                break;
            case "adOrderDetail":
                eventId =  6;
                break;
            case "orderDetail":
                eventId =  7;
                break;
            case "adOrderPage":
                eventId =  8;
                break;
            case "monitorPage":
                eventId =  9;
                break;
            case "offShelfPage":
                eventId =  10;
                break;
            case "cinemaMapPage":
                eventId =  15;
                break;
            case "reportRelateCinemaList":
                eventId =  16;
                break;
            case "reportRelateMovieList":
                eventId =  17;
                break;
            case "reportRelateCityList":
                eventId =  18;
                break;
            case "reportRelateDateList":
                eventId =  19;
                break;
            case "selfDeliverry":
                eventId =  20;
                break;
            case "aiDeliverry":
                eventId =  21;
                break;
            case "nearCinemaPage":
                eventId =  22;
                break;
            case "willShowPage":
                eventId =  23;
                break;
            case "companyInfoDetail":
                eventId =  24;
                break;
            case "editAdVideoLocation":
                eventId =  25;
                break;
            case "editAdVideoNetPan":
                eventId =  26;
                break;
            case "platformHotDetail":
                eventId =  27;
                break;
            case "eventPlatformHotDetail":
                eventId =  28;
                break;
            case "eventMarketingList":
                eventId =  30;
                break;
            case "praiseHotWordsList":
                eventId =  31;
                break;
            case "eventPraiseHotWordsList":
                eventId =  32;
                break;
            case "praiseHotWordsDetail":
                eventId =  33;
                break;
            case "eventPraiseHotWordsDetail":
                eventId =  34;
                break;
            case "eventSpreadPathList":
                eventId =  35;
                break;
            case "actorList":
                eventId =  36;
                break;
            case "produceDistribute":
                eventId =  37;
                break;
            case "movieBoxOffice":
                eventId =  38;
                break;
            case "tvPlayCountDetail":
                eventId =  39;
                break;
            case "actorWorksAnalysis":
                eventId =  40;
                break;
            case "songPlayCountDetail":
                eventId =  41;
                break;
            case "songRankPerformance":
                eventId =  42;
                break;
            case "albumSaleCountDetail":
                eventId =  43;
                break;
            case "musicRankList":
                eventId =  44;
                break;
            case "brandRankList":
                eventId =  45;
                break;
            case "movieRankList":
                eventId =  46;
                break;
            case "tvRankList":
                eventId =  47;
                break;
            case "actorRankList":
                eventId =  48;
                break;
            case "eventTrendDetail":
                eventId =  29;
                break;
        }
        // Each branch reads only the query parameters it needs, and a parameter missing from the
        // URI reaches MonitorDispatcher as the null returned by getQueryParameter.
        switch (eventId) {
            case 0:
                MonitorDispatcher.openStatPage();
                break;
            case 1:
                // getBooleanQueryParameter gives false when var1 is absent, "false" or "0", and
                // true for any other value; var2 and var3 are forwarded unchanged.
                MonitorDispatcher.openPlugin(
                        targetUri.getBooleanQueryParameter("var1", false),
                        targetUri.getQueryParameter("var2"),
                        targetUri.getQueryParameter("var3"));
                break;
            case 2:
                // The flag is true only for the exact, case-sensitive value "YES"; "yes", any
                // other value or a missing parameter gives false.
                MonitorDispatcher.openUrl(targetUri.getQueryParameter("url"), "YES".equals(targetUri.getQueryParameter("isOpenByBrowser")));
                break;
            case 3:
                MonitorDispatcher.openLogin();
                break;
            case 4:
                MonitorDispatcher.openMessageList();
                break;
            case 5:
                MonitorDispatcher.openCustomerService();
                break;
            case 6: case 7:
                // Both detail names pass an empty user string; when the listener is not a view,
                // this becomes tracker.trackPair(orderId, "").
                MonitorDispatcher.openOrderDetail(targetUri.getQueryParameter("orderId"), "");
                break;
            case 8:
                // For adOrderPage, index 0 is saved before the displayer opens; monitorPage and
                // offShelfPage do the same with 1 and 2.
                saveLastOrderNav(0);
                MonitorDispatcher.openDisplayerAt(0);
                break;
            case 9:
                saveLastOrderNav(1);
                MonitorDispatcher.openDisplayerAt(1);
                break;
            case 10:
                saveLastOrderNav(2);
                MonitorDispatcher.openDisplayerAt(2);
                break;
            case 11:
                // setNavIndex goes to the separate IndexListener, not the MonitorCallback, and
                // does nothing until setNavListener has been called.
                MonitorDispatcher.setNavIndex(0);
                break;
            case 12: case 13:
                MonitorDispatcher.setNavIndex(1);
                break;
            case 14:
                MonitorDispatcher.setNavIndex(2);
                break;
            case 15:
                MonitorDispatcher.trackSelect(targetUri.getQueryParameter("cinemaId"));
                break;
            case 16:
                MonitorDispatcher.trackPairLink(targetUri.getQueryParameter("orderId"), targetUri.getQueryParameter("userType"));
                break;
            case 17:
                MonitorDispatcher.trackPairTap(targetUri.getQueryParameter("orderId"), targetUri.getQueryParameter("userType"));
                break;
            case 18:
                MonitorDispatcher.trackPairDismiss(targetUri.getQueryParameter("orderId"), targetUri.getQueryParameter("userType"));
                break;
            case 19:
                MonitorDispatcher.trackPairShare(targetUri.getQueryParameter("orderId"), targetUri.getQueryParameter("userType"));
                break;
            case 20:
                MonitorDispatcher.trackDuration(0, 0, "");
                break;
            case 21:
                MonitorDispatcher.onPageStart();
                break;
            case 22:
                // The arguments are fixed. Through trackFullEventDefault and
                // trackFullEventWithCode this becomes trackFullEvent(null, null, -1, -1, null,
                // "北京市", -1, "290", null, 1) on the tracker.
                MonitorDispatcher.trackFullEventDefault(null, null, String.valueOf(290), -1, "北京市", null, 1);
                break;
            case 23:
                MonitorDispatcher.trackPageView();
                break;
            case 24:
                MonitorDispatcher.onPageStop();
                break;
            case 25:
                MonitorDispatcher.trackOpen(targetUri.getQueryParameter("adVideoId"));
                break;
            case 26:
                MonitorDispatcher.trackTyped(targetUri.getQueryParameter("adVideoId"), targetUri.getQueryParameter("netLink"), 2);
                break;
            case 27: case 28:
                // 27 按业务类型/业务对象，28 按事件类型/事件 id
                String platformCode = targetUri.getQueryParameter("platformCode");
                String startTime = targetUri.getQueryParameter("startTime");
                String endTime = targetUri.getQueryParameter("endTime");
                String targetEventId = targetUri.getQueryParameter("eventId");
                String businessObjectId ;
                int businessObjectIdType;
                if(eventId == 28) {
                    businessObjectIdType = StringUtils.toInt(targetUri.getQueryParameter("eventType"));
                    businessObjectId = targetUri.getQueryParameter("eventId");
                } else {
                    businessObjectIdType = StringUtils.toInt(targetUri.getQueryParameter("businessType"));
                    businessObjectId = targetUri.getQueryParameter("businessObjectId");
                }
                // Arguments are passed by position: platformCode, startTime, endTime, the raw
                // eventId parameter, the parsed type and the chosen object id.
                MonitorDispatcher.trackSearch(platformCode, startTime, endTime, targetEventId, businessObjectIdType, businessObjectId);
                break;
            case 29:
                // title is passed through StringUtils.decodeUrl before forwarding, as keyword is
                // in cases 33 and 34; other values go on as getQueryParameter returned them.
                MonitorDispatcher.trackClickExtended(StringUtils.toInt(targetUri.getQueryParameter("eventType")), targetUri.getQueryParameter("eventId"),
                        StringUtils.decodeUrl(targetUri.getQueryParameter("title")), targetUri.getQueryParameter("contentCode"));
                break;
            case 30:
                MonitorDispatcher.trackClick(StringUtils.toInt(targetUri.getQueryParameter("businessType")), targetUri.getQueryParameter("businessObjectId"));
                break;
            case 31:
                // Cases 31 and 32 call the same method and differ only in where type and id come
                // from: businessType/businessObjectId here, eventType/eventId in 32.
                MonitorDispatcher.trackEventWithExtras(StringUtils.toInt(targetUri.getQueryParameter("businessType")),
                        targetUri.getQueryParameter("businessObjectId"),
                        targetUri.getQueryParameter("startTime"),
                        targetUri.getQueryParameter("endTime"));
                break;
            case 32:
                MonitorDispatcher.trackEventWithExtras(StringUtils.toInt(targetUri.getQueryParameter("eventType")),
                        targetUri.getQueryParameter("eventId"),
                        targetUri.getQueryParameter("startTime"),
                        targetUri.getQueryParameter("endTime"));
                break;
            case 33:
                // Cases 33 and 34 differ the same way: 33 reads businessObjectId and businessType,
                // while 34 reads eventId and eventType.
                MonitorDispatcher.trackRank(targetUri.getQueryParameter("businessObjectId"),
                        targetUri.getQueryParameter("startTime"),
                        targetUri.getQueryParameter("endTime"),
                        StringUtils.decodeUrl(targetUri.getQueryParameter("keyword")),
                        targetUri.getQueryParameter("markType"),
                        StringUtils.toInt(targetUri.getQueryParameter("businessType")));
                break;
            case 34:
                MonitorDispatcher.trackRank(targetUri.getQueryParameter("eventId"),
                        targetUri.getQueryParameter("startTime"),
                        targetUri.getQueryParameter("endTime"),
                        StringUtils.decodeUrl(targetUri.getQueryParameter("keyword")),
                        targetUri.getQueryParameter("markType"),
                        StringUtils.toInt(targetUri.getQueryParameter("eventType")));
                break;
            case 35:
                // The raw eventType text is logged before StringUtils.toInt converts it for the
                // call below.
                Logger.log("eventType", targetUri.getQueryParameter("eventType"));
                MonitorDispatcher.trackCountTap(targetUri.getQueryParameter("eventId"), StringUtils.toInt(targetUri.getQueryParameter("eventType")));
                break;
            case 36:
                MonitorDispatcher.trackView(StringUtils.toInt(targetUri.getQueryParameter("businessType")), targetUri.getQueryParameter("businessObjectId"));
                break;
            case 37:
                MonitorDispatcher.trackViewDetail(StringUtils.toInt(targetUri.getQueryParameter("businessType")), targetUri.getQueryParameter("businessObjectId"));
                break;
            case 38:
                MonitorDispatcher.trackCountLink(targetUri.getQueryParameter("movieId"), StringUtils.toInt(targetUri.getQueryParameter("boxOfficeType")));
                break;
            case 39:
                MonitorDispatcher.trackError(targetUri.getQueryParameter("tvId"));
                break;
            case 40:
                MonitorDispatcher.trackLoad(targetUri.getQueryParameter("actorId"));
                break;
            case 41:
                MonitorDispatcher.trackCountDismiss(targetUri.getQueryParameter("songId"), StringUtils.toInt(targetUri.getQueryParameter("songType")));
                break;
            case 42:
                MonitorDispatcher.trackDismiss(targetUri.getQueryParameter("songId"));
                break;
            case 43:
                MonitorDispatcher.trackSelectItem(targetUri.getQueryParameter("albumId"));
                break;
            case 44:
                MonitorDispatcher.trackPairSelect(targetUri.getQueryParameter("platformCode"), targetUri.getQueryParameter("heatCode"));
                break;
            case 45:
                MonitorDispatcher.trackOpenItem(targetUri.getQueryParameter("heatCode"));
                break;
            case 46:
                MonitorDispatcher.trackExit();
                break;
            case 47:
                MonitorDispatcher.trackErrorText(targetUri.getQueryParameter("heatCode"));
                break;
            case 48:
                MonitorDispatcher.trackShareText(targetUri.getQueryParameter("heatCode"));
                break;
            default:
                // Reached only for -1, that is, a page name missing from the first switch; the
                // name and URI are logged and nothing else happens.
                Logger.log(getClass().getSimpleName(), path, targetUri);
                break;
        }

    }

    /**
     * Gives the URI back to the router singleton instead of calling routeByName, so a delayed
     * retry goes through the router's dispatch again.
     */
    private static void dispatchUri(Uri targetUri) {
        UriRouter.getInstance().dispatch(targetUri);
    }

    @Override
    public void onUri(final Uri targetUri) {
        // 未就绪时延迟 2.5 秒后重新分发
        if(!AppConfig.initialized) {
            // new Handler() binds to the calling thread's Looper, so onUri must run on a thread
            // that has one. The retry fires once after 2500 ms, and if the URI arrives here again
            // while still uninitialized, this path repeats.
            MonitorDispatcher.openWelcome();
            new Handler().postDelayed(() -> dispatchUri(targetUri), 2500);
        } else {
            // A URI whose whole string passes StringUtils.isAnyUrl is opened as a link and never
            // reaches routeByName. URIs that match neither branch are dropped without logging.
            if (StringUtils.isAnyUrl(targetUri.toString())) {
                MonitorDispatcher.navigateTo(targetUri.toString());
            }
            else if (MonitorConfig.scheme.equals(targetUri.getScheme()) && "scheme".equals(targetUri.getHost())) {
                // Only "p" chooses the page. For example, with the default scheme, a URI with
                // scheme "melbedor", host "scheme" and p=homePage calls routeByName("homePage",
                // uri), which selects nav index 0.
                routeByName(StringUtils.nullToEmpty(targetUri.getQueryParameter("p")), targetUri);
            }
        }
    }
}
