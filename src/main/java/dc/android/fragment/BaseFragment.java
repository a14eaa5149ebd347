package dc.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dc.android.common.activity.CommonActivity;

/**
 * model is filled by an unchecked cast of k(), so a host of the wrong type fails only where model
 * is used as T.
 */
public class BaseFragment<T extends CommonActivity> extends Fragment {

    protected T model;

    protected void refresh() {
        onRefresh();
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    @Override
    public void w() {
        super.w();
        if (model == null) {
            // Fills model only if neither onAttach path has already set it.
            model = (T) k();
        }
    }

    @Override
    public void x() {
        super.x();
        // Exceptions from onHide are printed and swallowed here.
        try {
            onHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onHide() {
    }

    public void initState() {
    }

    @Override
    public void h(Bundle bundle) {
        super.h(bundle);
        // Runs data, views, listeners, then state. A throw skips the remaining steps but does not
        // crash.
        try {
            initData();
            initViews();
            initListeners();
            initState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onReload() {
    }

    public void onRefresh() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The version check keeps this overload from also running initModel on API 23 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initModel(activity);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initModel(context);
    }

    protected void initModel(Context context) {
        model = (T) k();
    }

    @Override
    public void a(boolean hidden) {
        super.a(hidden);
        if (!hidden) {
            onHide();
        }
    }
}
