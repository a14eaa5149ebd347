/*
 * Base presenter that turns list query results into view updates. showResult, addPage and
 * checkNotEmpty each forward to an At variant with page -1, which routes the empty state to
 * setEmptyView; any other page goes to ExtListView.showResult. getPageView and getHostView return
 * the view only when it implements those interfaces, so the extra calls are skipped for plain
 * ListDataView screens. addPageAt appends into a list the caller owns.
 */
package com.melbedor.primary.list;

import android.view.View;

import com.melbedor.common.utils.ListUtils;
import com.melbedor.common.utils.NullUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.domain.ExtDataBean;

import dc.android.common.bean.BaseBean;
import dc.android.mvp.base.BasePresenter;
import dc.core.Logger;

import java.util.List;

/**
 * 列表Presenter基类
 */
public class ListPresenter<V extends ListDataView> extends BasePresenter<V> {

    /**
     * Only forwarded to updateCount; it stays 0 unless a subclass sets it.
     */
    protected int pageSize;

    /**
     * 展示查询结果
     *
     * @param code      错误码
     * @param message   消息
     * @param extData   扩展数据
     * @param dataList  数据列表
     */
    protected void showResult(int code, String message, ExtDataBean extData, List dataList) {
        showResultAt(code, message, extData, dataList, -1);
    }

    /**
     * 展示查询结果
     *
     * @param code      错误码
     * @param message   消息
     * @param extData   扩展数据
     * @param dataList  数据列表
     * @param page      可见Page位置
     */
    protected void showResultAt(int code, String message, ExtDataBean extData, List dataList, int page) {
        Logger.log(code, message, dataList);
        if (!isViewAttached()) {
            return;
        }
        getView().hideLoading();
        if (-1 == page) {
            // dataList must be non-null. An empty list shows the empty view with the cleaned
            // message, and a list of three items hides it.
            getView().setEmptyView(dataList.isEmpty() ? View.VISIBLE : View.GONE, StringUtils.removeDontShow(message));
        } else {
            if (getPageView() != null) {
                getPageView().showResult(dataList.isEmpty() ? View.VISIBLE : View.GONE, StringUtils.removeDontShow(message), page);
            }
        }
        if (getHostView() != null) {
            // The host gets the reverse: empty text "" when the list is empty, and the cleaned
            // message when it has items.
            getHostView().showEmptyText(dataList.isEmpty() ? "" : StringUtils.removeDontShow(message));
        }
    }

    protected void addPage(List allDataList, List pageList, String message) {
        addPageAt(allDataList, pageList, message, -1);
    }

    /**
     * 添加分页内容
     *
     * @param allDataList 数据表
     * @param pageList    当前分页数据
     * @param message     显示消息
     * @param page        所在页码
     */
    protected void addPageAt(List allDataList, List pageList, String message, int page) {
        // There is no isViewAttached check here, so the view must be attached; checkNotEmptyAt
        // makes that check before it calls this.
        int pageCount = 0;
        // A null or empty page adds nothing and skips notifyChanged, but the empty state and
        // counts below are still refreshed.
        if (pageList != null && !pageList.isEmpty()) {
            allDataList.addAll(ListUtils.removeRecentItems(allDataList, 10, pageList));
            // Counts the whole pageList, not what removeRecentItems lets through, so a 20-item
            // page gives 20.
            pageCount = pageList.size();
            getView().notifyChanged();
        }
        if (-1 == page) {
            getView().setEmptyView(allDataList.isEmpty() ? View.VISIBLE : View.GONE, message);
        } else {
            if (getPageView() != null) {
                getPageView().showResult(allDataList.isEmpty() ? View.VISIBLE : View.GONE, message, page);
            }
        }

        if (getHostView() != null) {
            // The title is null. The total is the merged list size, for example 30 when all of a
            // 20-item page is added to 10 rows.
            getHostView().updateCount(null, allDataList.size(), pageCount, pageSize);
        }
    }

    protected boolean checkNotEmpty(List dataList, BaseBean resultBean, String message) {
        return checkNotEmptyAt(dataList, resultBean, message, -1);
    }

    /**
     * 获取到数据之后是否需要需要显示的处理
     *
     * @param dataList      数据表
     * @param resultBean    返回结果
     * @param message       消息内容（用于提示/提示）
     * @param page          页数
     * @return  <p>true, 直接通知继续进行后续处理</p>
     *          <p>false，无需继续后续处理</p>
     */
    protected boolean checkNotEmptyAt(List dataList, BaseBean resultBean, String message, int page) {
        if (!isViewAttached()) {
            return false;
        }
        getView().hideLoading();
        if (NullUtils.isNull(resultBean)) {
            // A null result adds no page, but it refreshes the empty state, reports pageCount 0
            // and tells the caller to stop.
            addPageAt(dataList, null, message, page);
            return false;
        } else {
            return true;
        }
    }

    protected ExtListView getPageView() {
        if (!isViewAttached()) {
            return null;
        }
        if (getView() instanceof ExtListView) {
            return (ExtListView) getView();
        } else {
            return null;
        }
    }

    protected ListHostView getHostView() {
        if (!isViewAttached()) {
            return null;
        }
        if (getView() instanceof ListHostView) {
            return (ListHostView) getView();
        } else {
            return null;
        }
    }
}
