/*
 * Shows one cinema's monitoring detail. A presenter created in initData loads it for the cinema id
 * and day type taken from the arguments, and reports back through the DetailView methods here.
 * showDetail fills the header texts. showMovies fills the first expandable list with every group
 * expanded and fixed open. showOtherMovies fills the second list as an accordion, where opening
 * one group closes the rest. Loading outcomes go to the optional LoadingView listener, which may
 * be null. Each refresh reloads the detail through the presenter, and the presenter is detached
 * when the view is destroyed.
 */
package com.melbedor.monitor.monitor.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MonitorDetailBean;
import com.melbedor.monitor.monitor.contract.DetailPresenter;
import com.melbedor.monitor.monitor.contract.DetailView;
import com.melbedor.monitor.monitor.presenter.DetailPresenterImpl;
import com.melbedor.monitor.monitor.view.adapter.MonitorDetailAdAdapter;
import com.melbedor.monitor.monitor.view.adapter.MonitorDetailMovieAdapter;
import com.melbedor.monitor.monitor.view.component.NestExpandableListView;
import com.melbedor.ui.BaseFragment;
import com.melbedor.ui.callback.LoadingView;

import java.util.List;

import lombok.Setter;

public class MonitorDetailFragment extends BaseFragment implements DetailView {

    @BindView(R.id.tv_monitor_detail_cinema_name)
    TextView tvCinemaName;
    @BindView(R.id.tv_monitor_detail_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_monitor_detail_movie_count)
    TextView tvMovieCount;
    @BindView(R.id.lv_monitor_detail_ad_list)
    NestExpandableListView lvAdList;
    @BindView(R.id.tv_monitor_detail_movie_title)
    TextView tvMovieTitle;
    @BindView(R.id.lv_monitor_detail_movie_list)
    NestExpandableListView lvMovieList;

    private DetailPresenter presenter;
    private int dayType;
    private String cinemaId;
    /**
     * Lombok generates setListener for this field; until it is set, content and failure states are
     * reported nowhere.
     */
    @Setter
    private LoadingView listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        assert getArguments() != null;
        // Arguments are read under the keys "var1" (int day type) and "var2" (cinema id), so
        // callers must store them under exactly these keys.
        dayType = getArguments().getInt("var1");
        cinemaId = getArguments().getString("var2");
        // The presenter must be attached and its model initialised before any refresh calls
        // loadDetail.
        presenter = new DetailPresenterImpl<>();
        presenter.attach(getActivity(), this);
        presenter.initModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadDetail(cinemaId, dayType);
    }

    @Override
    public void showDetail(MonitorDetailBean monitorDetailBean) {
        // Called by the presenter with loaded data: the listener is told to show content before
        // the header texts are filled.
        if (listener != null) {
            listener.showContent();
        }
        tvCinemaName.setText(monitorDetailBean.getCinemaName());
        tvOrderCount.setText(monitorDetailBean.getOrderCountShow());
        tvMovieCount.setText(monitorDetailBean.getAdCountShow());
    }

    @Override
    public void showError(String msg) {
        if (listener != null) {
            listener.showFailure(msg);
        }
    }

    @Override
    public void showMovies(List<MonitorDetailBean.MovieBean> movieBeanList) {
        // The list becomes visible only when data arrives. Every group is expanded, one call per
        // group, and group clicks are then consumed so the groups stay open; for example, 3 movies
        // expand groups 0, 1 and 2.
        lvAdList.setVisibility(View.VISIBLE);
        MonitorDetailMovieAdapter adapter = new MonitorDetailMovieAdapter(getActivity(), movieBeanList);
        lvAdList.setAdapter(adapter);
        expandGroups(lvAdList, movieBeanList.size());
        setGroupClickable(lvAdList, false);
    }

    @Override
    public void showOtherMovies(List<MonitorDetailBean.MovieBean> movieBeanList) {
        // The title and the second list appear only once this is called.
        tvMovieTitle.setVisibility(View.VISIBLE);
        lvMovieList.setVisibility(View.VISIBLE);
        MonitorDetailAdAdapter adapter = new MonitorDetailAdAdapter(getActivity(), movieBeanList);
        lvMovieList.setAdapter(adapter);
        // Accordion behaviour: expanding group 2 of 4 collapses groups 0, 1 and 3, so at most one
        // group is open at a time.
        lvMovieList.setOnGroupExpandListener(
                new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        int groupCount = lvMovieList.getExpandableListAdapter().getGroupCount();
                        for (int i = 0; i < groupCount; i++) {
                            if (groupPosition != i) {
                                lvMovieList.collapseGroup(i);
                            }
                        }
                    }
                });
        // Only the first group starts expanded.
        expandGroups(lvMovieList, 1);
    }

    /**
     * Expands groups 0 to groupCount-1 in order. Any exception from expandGroup is swallowed and
     * ends the loop, so groups after the failing index are left unexpanded.
     */
    public void expandGroups(ExpandableListView listView, int groupCount) {
        try {
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The listener returns !clickable, and returning true consumes the group click. With clickable
     * false, taps neither expand nor collapse groups. A null list is ignored.
     */
    public void setGroupClickable(ExpandableListView listView, boolean clickable) {
        if (listView != null)
            listView.setOnGroupClickListener(
                    new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return !clickable;
                        }
                    });
    }
}
