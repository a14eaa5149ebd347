package dc.android.core.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. init() runs the set-up hooks once, in this order: the layout hook
 * (initLayout, initContent), then initTitle, initView, initViews, initFragments, initPresenter and
 * initData, so each hook finds the views and fields the ones before it set.
 */
public class ThemedActivity extends FragmentActivity {

    protected void init() {
        initLayout();
        initContent();
        initTitle();
        initView();
        initViews();
        initFragments();
        initPresenter();
        initData();
    }

    /**
     * The layout hook: runs once from init().
     */
    protected void initLayout() {
    }

    protected void initContent() {
    }

    protected void initTitle() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initFragments() {
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }
}
