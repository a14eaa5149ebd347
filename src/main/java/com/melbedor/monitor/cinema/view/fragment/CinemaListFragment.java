/*
 * Shows keyword-matched cinemas in a recycler list and lets the user select cinemas. The fragment
 * owns a CinemaListPresenterImpl, and onRefresh asks it to load. The presenter's callback calls
 * showCinemas, which copies the presenter's list into the local cinemas field and gives the
 * adapter a sorted copy. The selection lives in the adapter's id list, which row clicks and
 * selectAll change in place. Each change is reported to the CinemaSelectionListener, and the count
 * tip is reported along with it.
 */
package com.melbedor.monitor.cinema.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.contract.CinemaListPresenter;
import com.melbedor.monitor.cinema.contract.CinemaListView;
import com.melbedor.monitor.cinema.listener.CinemaSelectionListener;
import com.melbedor.monitor.cinema.presenter.CinemaListPresenterImpl;
import com.melbedor.monitor.cinema.view.adapter.CinemaListViewHolder;
import com.melbedor.monitor.cinema.view.adapter.CinemaSelectListViewHolder;
import com.melbedor.monitor.cinema.view.adapter.CinemaSelectedIds;
import com.melbedor.monitor.domain.CinemaBean;
import com.melbedor.ui.RecyclerListFragment;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.android.base.listener.ClickListener;
import dc.android.common.util.AutoLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院列表碎片
 */

public class CinemaListFragment extends RecyclerListFragment implements CinemaListView, ClickListener {
    private CinemaSelectedIds innerAdapter;
    private CinemaListPresenter presenter;
    /**
     * Rows in load order, used to resolve click positions and by selectAll. This is kept apart
     * from the sorted adapter data.
     */
    private List<CinemaBean> cinemas;
    /**
     * Read from argument var1. With 0, selected rows go first and plain rows are shown; with 1 or
     * 2, row clicks toggle the selection.
     */
    private int selectType;
    private CinemaSelectionListener selectionListener;
    private String keyword;

    /**
     * 排序列表，已选择的放在前面
     */
    private List<CinemaBean> sortCinemas(List<CinemaBean> cinemas) {
        List<CinemaBean> data = new ArrayList<>();
        // Selected rows move to the top and each group keeps its load order, so A, B (selected), C
        // becomes B, A, C.
        if (selectType == 0) {
            List<CinemaBean> selected = new ArrayList<>();
            List<CinemaBean> unSelected = new ArrayList<>();

            int size = cinemas.size();
            for (int i = 0; i < size; i++) {
                CinemaBean cinema = cinemas.get(i);
                if (cinema.isHasSelect()) {
                    selected.add(cinema);
                } else {
                    unSelected.add(cinema);
                }
            }

            data.addAll(selected);
            data.addAll(unSelected);
        } else {
            data.addAll(cinemas);
        }
        return data;
    }

    private void updateAdapterType() {
        // Needs innerAdapter to exist, and initData is where it is created.
        if (selectType == 0) {
            innerAdapter.setHolderClass(CinemaListViewHolder.class);
        } else {
            innerAdapter.setHolderClass(CinemaSelectListViewHolder.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_swipe, container, false);
        AutoLayoutUtils.auto(view);
        bindViews(view);
        return view;
    }

    @Override
    public void initState() {
        super.initState();
        refresh();
    }

    public void setSelectionListener(CinemaSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onReload() {
        super.onReload();
        // The kept rows are cleared and shown empty before reloading, so old cinemas do not stay
        // visible while the reload runs.
        presenter.getCinemas().clear();
        showCinemas();
        refresh();
    }

    @Override
    public void refresh() {
        autoRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        innerAdapter = new CinemaSelectedIds();
        adapter = new HeaderFooterAdapter(innerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(model));
        recyclerView.setAdapter(adapter);
        innerAdapter.setItemClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            // Without arguments, selectType stays 0 and keyword stays null.
            selectType = getArguments().getInt("var1");
            keyword = getArguments().getString("var2");
        }
        cinemas = new ArrayList<>();
        // The presenter is attached to this view and initialised before any load, since
        // loadCinemas uses the API that init creates.
        presenter = new CinemaListPresenterImpl<>();
        presenter.attachView(getActivity(), this);
        presenter.init();
        updateAdapterType();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadCinemas(keyword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, late responses return early through isViewAttached.
        presenter.detachView();
    }

    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();
        // Old rows are cleared before the reload, since a null response leaves the list untouched.
        presenter.getCinemas().clear();
        adapter.notifyDataChanged();
        onRefresh();
    }

    @Override
    public void showError(String msg) {
        SnackbarUtils.showSnackbar(getActivity(), msg);
    }

    public void selectAll(boolean isAll) {
        // With no loaded rows, nothing changes and the listener is not called.
        if (NullUtils.isEmpty(cinemas)) {
            return;
        }
        // The adapter's id list is edited in place, and that same list is what the listener
        // receives.
        List<String> selectedCinemaIds = innerAdapter.getCinemaIds();
        selectedCinemaIds.clear();
        if (isAll) {
            for (int i = 0, size = cinemas.size(); i < size; i++) {
                CinemaBean info = cinemas.get(i);
                // Only cinemas with order status 3 are added, so isAll true can select fewer ids
                // than there are rows.
                if (3 == info.getCinemaOrderStatus()) {
                    selectedCinemaIds.add(info.getCinemaId());
                }
            }
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedCinemaIds, isAll);
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void showCinemas() {
        List<CinemaBean> cinemas = presenter.getCinemas();
        // The field is refilled rather than replaced. The local variable here is the presenter's
        // list, which sortCinemas copies for the adapter.
        this.cinemas.clear();
        this.cinemas.addAll(cinemas);
        innerAdapter.setData(sortCinemas(cinemas));
        adapter.notifyDataChanged();
        if (selectionListener != null) {
            // The tip stays null until a load brings a non-empty list.
            selectionListener.onCountTipChanged(presenter.getCountTip());
        }
    }

    @Override
    public void onClick(int position, View v) {
        // Only types 1 and 2 react to clicks. For these, sortCinemas keeps load order, so position
        // indexes cinemas directly.
        if (selectType == 1 || selectType == 2) {
            CinemaBean cinema = cinemas.get(position);
            // Rows with any other order status ignore the click.
            if (3 == cinema.getCinemaOrderStatus()) {
                List<String> list = innerAdapter.getCinemaIds();
                String cinemaId = cinema.getCinemaId();
                if (list.contains(cinemaId)) {
                    list.remove(cinemaId);
                } else {
                    list.add(cinemaId);
                }
                if (selectionListener != null) {
                    // isAll compares against every loaded row, so selecting all 3 selectable rows
                    // out of 5 reports false.
                    selectionListener.onSelectionChanged(list, list.size() != cinemas.size() ? false : true);
                }
                adapter.notifyDataChanged();
            }
        }
    }
}
