/*
 * Fragment base that inflates the subclass's layout, scales it and binds its views with
 * ButterKnife. The Unbinder from bindViews is kept and released in onDestroyView. It stays null
 * when a subclass overrides bindViews without calling this one, which the null check there allows.
 * refresh calls the releaseViews hook before the parent refresh.
 */
package com.melbedor.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dc.android.common.util.AutoLayoutUtils;
import dc.android.common.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends dc.android.fragment.BaseFragment {
    private Unbinder unbinder;
    protected List<dc.android.fragment.BaseFragment> fragments = new ArrayList<>();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        AutoLayoutUtils.auto(view);
        bindViews(view);
        return view;
    }

    protected void addFragment(FragmentManager fragmentManager, int layoutId,
                               dc.android.fragment.BaseFragment fragment) {
        FragmentUtils.add(fragmentManager, layoutId, fragment);
        fragments.add(fragment);
    }

    @Override
    public void refresh() {
        releaseViews();
        super.refresh();
    }

    public void releaseViews() {

    }

    public void hideLoading() {

    }

    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
