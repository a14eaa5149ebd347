/*
 * Static builders that return the user module's fragments with their arguments Bundle and
 * collaborators already attached, so hosts only need to add them. The list fragment gets the
 * current company id and a selection listener. The two detail fragments get an empty Bundle and
 * the LoadingView that drives their loading state.
 */
package com.melbedor.monitor.user.view;

import android.os.Bundle;

import com.melbedor.monitor.user.listener.CompanySelectListener;
import com.melbedor.monitor.user.view.fragment.CompanyDetailFragment;
import com.melbedor.monitor.user.view.fragment.CompanyListFragment;
import com.melbedor.monitor.user.view.fragment.UserDetailFragment;
import com.melbedor.ui.callback.LoadingView;

public class FragmentFactory {

    public static CompanyListFragment newCompanyListFragment(String companyId, CompanySelectListener listener) {
        CompanyListFragment fragment = new CompanyListFragment();
        fragment.setListener(listener);
        Bundle bundle = new Bundle();
        // The current company id travels under "var2", so the list fragment must read it by that
        // key; a null id is stored as given.
        bundle.putString("var2", companyId);

        fragment.setArguments(bundle);
        return fragment;
    }


    public static CompanyDetailFragment newCompanyDetailFragment(LoadingView loadingView) {
        CompanyDetailFragment fragment = new CompanyDetailFragment();
        fragment.setArguments(new Bundle());
        fragment.setLoadingView(loadingView);
        return fragment;
    }
    public static UserDetailFragment newUserDetailFragment(LoadingView loadingView) {
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.setArguments(new Bundle());
        fragment.setLoadingView(loadingView);
        return fragment;
    }

    
}
