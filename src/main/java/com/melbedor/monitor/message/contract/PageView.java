/*
 * View callbacks that switch a page to its content or to an error message.
 */
package com.melbedor.monitor.message.contract;

import dc.android.mvp.base.BaseView;

public interface PageView extends BaseView {

    void showContent();

    void showError(String msg);
}
