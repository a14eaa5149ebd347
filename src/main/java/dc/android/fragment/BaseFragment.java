package dc.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dc.android.base.activity.BaseActivity;

/**
 * model is filled by an unchecked cast of getActivity(), so a host of the wrong type fails only
 * where model is used as T.
 */
public class BaseFragment<T extends BaseActivity> extends Fragment {

    protected T model;
    /**
     * The host activity, the same object as model.
     */
    protected Context context;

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
    public void onStart() {
        super.onStart();
        if (model == null) {
            // Fills model only if neither onAttach path has already set it.
            model = (T) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions from onShow are printed and swallowed here.
        try {
            onShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onShow() {
    }

    public void initState() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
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

    /**
     * Starts a refresh; layouts with a pull-to-refresh view override this to show it.
     */
    public void autoRefresh() {
        onRefresh();
    }

    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void setArgs(Bundle args) {
        setArguments(args);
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
        model = (T) getActivity();
        this.context = context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShow();
        }
    }
}
