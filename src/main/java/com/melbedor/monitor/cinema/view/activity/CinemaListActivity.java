/*
 * Shows the cinemas of one putId in a hosted list fragment and, in the selecting modes, lets the
 * user pick cinemas and submit them as a confirmed or rejected order. start() packs the mode and
 * putId into the intent, and getData() reads them back so that initView() can set the title, the
 * bottom confirm bar and the presenter. The fragment reports changes through selectionListener,
 * which mirrors them into selectedCinemas and the all-select icon. The confirm click sends that
 * list to the presenter, whose callbacks showSuccess() or showMessage() end the request.
 */
package com.melbedor.monitor.cinema.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.common.utils.SnackbarUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.VsfApplication;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.listener.CinemaSelectionListener;
import com.melbedor.monitor.cinema.view.CinemaFragmentFactory;
import com.melbedor.monitor.cinema.view.fragment.CinemaListFragment;
import com.melbedor.monitor.order.contract.OrderActionPresenter;
import com.melbedor.monitor.order.contract.OrderSearchView;

import dc.android.common.util.FragmentUtils;
import dc.android.dialog.LoadingDialog;
import dc.core.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * classDescribe：影院列表
 */

@SuppressLint("StringFormatMatches")
public class CinemaListActivity extends com.melbedor.ui.BaseActivity implements OrderSearchView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cinema_list_tip)
    TextView tvCinemaTip;
    @BindView(R.id.layout_cinema_list)
    FrameLayout layoutCinemaList;
    @BindView(R.id.iv_cinema_list_all_select)
    ImageView ivAllSelect;
    @BindView(R.id.tv_cinema_list_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_cinema_list_select_number)
    TextView tvSelectNumber;
    @BindView(R.id.tv_cinema_list_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.layout_cinema_list_confirm_order)
    LinearLayout layoutConfirmOrder;
    /**
     * Mode read from extra "var1": 0 only views, 1 confirms and 2 rejects the selected cinemas.
     */
    private int cinemaMode;
    private String putId;
    private CinemaListFragment cinemaFragment;
    /**
     * Kept in step with the icon both by the fragment callback and by the all-select toggle, so
     * the next toggle flips from the state the list last reported.
     */
    private boolean allSelected;
    private OrderActionPresenter orderPresenter;
    /**
     * Created only when the mode is not 0; it holds a copy of the fragment's latest selection,
     * replaced in full on each change.
     */
    private List<String> selectedCinemas;
    private LoadingDialog loadingDialog;//加载框

    /**
     * Handed to the fragment when it is created; through it the list pushes tip text and selection
     * state up into this activity's views.
     */
    private CinemaSelectionListener selectionListener = new CinemaSelectionListener() {
        @Override
        public void onCountTipChanged(String tipStr) {
            // In view-only mode the tip keeps the text the layout gave it, and an empty tip never
            // overwrites the current one.
            if (cinemaMode != 0 && !NullUtils.isEmpty(tipStr)) {
                tvCinemaTip.setText(tipStr);
            }
        }

        @Override
        public void onSelectionChanged(List<String> list, boolean isAllSelect) {
            // The count comes from the reported list, so three selected cinemas format the
            // select_cinema_number string with 3.
            tvSelectNumber.setText(String.format(getResources().getString(R.string.select_cinema_number), list.size()));
            if (isAllSelect) {
                ivAllSelect.setImageResource(R.drawable.cinema_select);
                allSelected = true;
            } else {
                ivAllSelect.setImageResource(R.drawable.shape_cinema_unselect);
                allSelected = false;
            }
            // Clearing and refilling keeps the same list object and copies the elements, so later
            // changes to the list the fragment passed do not reach the confirm handler.
            selectedCinemas.clear();
            selectedCinemas.addAll(list);
        }
    };

    /**
     * 启动Activity
     *
     * @param cinemaMode 进入影院列表模式（0：查看影院列表；1：选择影院列表；2：选择打回影院列表）
     * @param putId      投放ID
     */
    public static void start(int cinemaMode, String putId) {
        // The intent is built on the application context, so it is launched through the current
        // activity below rather than from here.
        Intent intent = new Intent(VsfApplication.getContext(), CinemaListActivity.class);
        intent.putExtra("var1", cinemaMode);
        intent.putExtra("var2", putId);

        // Request code 1. The result goes to whichever activity is current, as RESULT_OK from
        // showSuccess().
        VsfApplication.getCurrentActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void showSuccess(String data) {
        // Closes the dialog opened by the confirm click, then returns RESULT_OK to the caller and
        // closes; the data string is only logged.
        loadingDialog.dismiss();
        Logger.log(this, data);
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // On failure the activity stays open so the user can change the selection and try again;
        // the message passes through StringUtils.removeDontShow before it is shown.
        loadingDialog.dismiss();
        Logger.log(this, msg);
        SnackbarUtils.showSnackbar(this, StringUtils.removeDontShow(msg));
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        applyContentLayout(true, R.layout.activity_put_cinema_list, false, getResources().getColor(R.color.color_236CD2));

        // The extras must be read before initView(), which branches on cinemaMode and passes putId
        // to the fragment.
        getData();
    }

    private void getData() {
        // A missing mode extra falls back to 0, the view-only mode.
        cinemaMode = getIntent().getIntExtra("var1", 0);
        putId = getIntent().getStringExtra("var2");
    }

    @SuppressLint("CommitTransaction")
    @Override
    protected void initView() {
        super.initView();

        loadingDialog = new LoadingDialog(this);

        // Mode 0 hides the confirm bar and creates neither the presenter nor the selection list,
        // so both stay null in that mode.
        if (cinemaMode == 0) {
            tvTitle.setText(getResources().getString(R.string.look_put_cinema));
            layoutConfirmOrder.setVisibility(View.GONE);
        } else {
            if (cinemaMode == 1) {
                tvTitle.setText(getResources().getString(R.string.select_put_cinema));
                tvConfirmOrder.setText(getResources().getString(R.string.confirm_sure_order));
            } else if (cinemaMode == 2) {
                tvTitle.setText(getResources().getString(R.string.select_refuse_put_cinema));
                tvConfirmOrder.setText(getResources().getString(R.string.confirm_refuse_order));
            }
            layoutConfirmOrder.setVisibility(View.VISIBLE);
            // The counter shows zero until the fragment reports its first selection.
            tvSelectNumber.setText(String.format(getResources().getString(R.string.select_cinema_number), 0));

            // The presenter is attached with this activity as its view, so its results come back
            // through showSuccess() and showMessage(); initModel() is called after attachView().
            orderPresenter = new com.melbedor.monitor.order.presenter.OrderActionPresenter<>();
            orderPresenter.attachView(this, this);
            orderPresenter.initModel();

            selectedCinemas = new ArrayList<>();
        }

        // The fragment is built for the same mode and putId and receives selectionListener as its
        // channel back to this screen.
        cinemaFragment = CinemaFragmentFactory.newCinemaListFragment(cinemaMode, putId, selectionListener);
        //加载Fragment
        FragmentUtils.add(getSupportFragmentManager(), R.id.layout_cinema_list, cinemaFragment);
    }

    @OnClick(R.id.iv_back)
    public void onViewClickedTitle() {
        finish();
    }

    @OnClick({R.id.iv_cinema_list_all_select,
            R.id.tv_cinema_list_all_select,
            R.id.tv_cinema_list_confirm_order})
    public void onViewClickedContent(View view) {
        switch (view.getId()) {
            case R.id.iv_cinema_list_all_select://选择全部
            case R.id.tv_cinema_list_all_select:
                if (cinemaFragment != null) {
                    // The local state is flipped first, so the icon and the fragment get the same
                    // value.
                    allSelected = !allSelected;
                    if (allSelected) {
                        ivAllSelect.setImageResource(R.drawable.cinema_select);
                    } else {
                        ivAllSelect.setImageResource(R.drawable.shape_cinema_unselect);
                    }
                    cinemaFragment.selectAll(allSelected);
                }
                break;
            case R.id.tv_cinema_list_confirm_order://确定订单
                // An empty selection never reaches the presenter: modes 1 and 2 show a hint for
                // their mode, and any other mode returns without a message.
                if (NullUtils.isEmpty(selectedCinemas)) {
                    String tip = "";
                    if (cinemaMode == 1) {
                        tip = getResources().getString(R.string.please_select_put_cinema);
                    } else if (cinemaMode == 2) {
                        tip = getResources().getString(R.string.please_select_refuse_cinema);
                    } else {
                        return;
                    }

                    //提示未选择影院
                    SnackbarUtils.showSnackbar(this, tip);
                    return;
                }

                // Guards view-only mode, where no presenter exists.
                if (orderPresenter == null) {
                    return;
                }

                // Closed again by showSuccess() or showMessage().
                loadingDialog.show();

                // The selected cinema strings are joined into one string by StringUtils.join and
                // sent with putId; mode 1 confirms and mode 2 rejects.
                if (cinemaMode == 1) {
                    orderPresenter.confirmOrder(putId, StringUtils.join(selectedCinemas));
                } else if (cinemaMode == 2) {
                    orderPresenter.rejectOrder(putId, StringUtils.join(selectedCinemas));
                }
                break;
            default:
                break;
        }
    }
}
