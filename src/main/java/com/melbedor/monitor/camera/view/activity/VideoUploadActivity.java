/*
 * Runs the screen that takes a clipped video path from its intent, finds the user's location,
 * lists nearby cinemas and one cinema's ads as check boxes, uploads the video file and then
 * submits the clip. A location fix feeds the cinema presenter. Its callback picks the first cinema
 * and hands that cinema id to the ad presenter as its search key. The ad callback then inflates
 * one check box per ad into layoutAd. At submission the ad presenter's search key is read back as
 * the cinema id, and check-box positions in layoutAd are matched to ad-list indexes, so the two
 * must stay in the same order. A tap on the upload button first uploads the file when no URL is
 * stored; a successful upload then leads straight into submitUpload, which validates and sends the
 * clip.
 */
package com.melbedor.monitor.camera.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.CommonUtils;
import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.utils.NullUtils;
import com.melbedor.common.utils.SnackbarUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.common.views.CenterDialog;
import com.melbedor.libs.camera.media.MediaFileUtil;
import com.melbedor.monitor.ad.contract.AdListContract;
import com.melbedor.monitor.ad.presenter.AdListPresenter;
import com.melbedor.monitor.camera.contract.CameraPresenter;
import com.melbedor.monitor.camera.contract.CameraView;
import com.melbedor.monitor.camera.presenter.CameraPresenterImpl;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.contract.MonitorCinemaPresenter;
import com.melbedor.monitor.cinema.presenter.MonitorCinemaPresenterImpl;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.domain.CinemaSelectBean;
import com.melbedor.monitor.domain.MonitorCinemaAdListBean;
import com.melbedor.monitor.domain.MonitorCinemaListBean;
import com.melbedor.monitor.domain.MovieSelectBean;
import com.melbedor.monitor.upload.contract.UploadPresenter;
import com.melbedor.monitor.upload.contract.UploadView;
import com.melbedor.monitor.upload.impl.UploadPresenterImpl;
import com.melbedor.primary.list.ListDataView;
import com.melbedor.ui.BaseActivity;
import com.cynetor.libs.lbs.LocationBean;
import com.cynetor.libs.lbs.LocationCallback;
import com.cynetor.libs.lbs.LocationManager;
import com.cynetor.libs.location.BaiduLocationService;

import dc.core.Logger;
import dc.android.common.util.AutoLayoutUtils;

import java.io.File;
import java.util.List;

/**
 * @Description:视频上传界面
 */
public class VideoUploadActivity extends BaseActivity implements CameraView, UploadView {
    @BindView(R.id.iv_video_clip_back)
    ImageView ivBack;
    @BindView(R.id.tv_video_upload_btn)
    TextView tvUploadBtn;
    @BindView(R.id.sv_monitor)
    ScrollView svMonitor;
    @BindView(R.id.layout_video_upload_video_play)
    FrameLayout layoutVideoPlay;//视频播放布局
    @BindView(R.id.tv_video_upload_cinema_name)
    TextView tvCinemaName;//影院名称
    @BindView(R.id.iv_video_upload_location_animation)
    ImageView ivLocationAnimation;//定位动画效果
    @BindView(R.id.layout_video_upload_location_cinema)
    LinearLayout layoutLocationCinema;//定位布局
    @BindView(R.id.layout_content_ad)
    RelativeLayout layoutContentAd;//广告内容布局
    @BindView(R.id.cb_ad_all)
    CheckBox cbAdAll;//全选
    @BindView(R.id.layout_video_upload_ad)
    LinearLayout layoutAd;//广告列表
    @BindView(R.id.layout_video_upload_progress)
    LinearLayout layoutUploadProgress;//上传进度
    /**
     * Read from the "videoPath" extra in initLayout; initData closes the screen when no file
     * exists at this path.
     */
    private String videoPath;//视频路径

    private CameraPresenter submitPresenter;//视频剪辑提交接口presenter
    private UploadPresenter fileUploadPresenter;//文件上传presenter
    private AdListContract adListPresenter;//广告presenter
    private MonitorCinemaPresenter cinemaPresenter;//影院presenter
    /**
     * Stays 0 when reading the duration throws in initData, and is sent unchanged with the clip.
     */
    private long videoDuration;//视频时长
    /**
     * Set only from a movie selection; submitUpload does not require it, so it may be sent as
     * null.
     */
    private String movieId;//电影id
    /**
     * Both coordinates stay 0.0 until the first successful location callback.
     */
    private double userLatitude;//纬度
    private double userLongitude;//经度
    private MovieSelectBean movieSelect;
    private int cinemaIndex = 0;//影院索引
    private int movieIndex = 0;//电影索引
    /**
     * Empty until onSuccess stores the uploaded file URL. Once it is non-empty, the upload button
     * skips uploading and only calls submitUpload again.
     */
    private String uploadedUrl = "";//已经上传过的视频链接
    @BindView(R.id.tv_upload_tips)
    TextView tvUploadTips;
    /**
     * True from a location request until onLocation or onError. While true, taps on the play area,
     * back arrow, cinema name and location icon are ignored.
     */
    private boolean locating;//是否在定位
    /**
     * Created lazily by getRotateAnimation and reused for every location request.
     */
    RotateAnimation rotateAnimation;//定位图片动画

    /**
     * 定位回调
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocation(LocationBean bean, String address) {
            userLongitude = bean.getLongitude();
            userLatitude = bean.getLatitude();
            locating = false;
            cinemaIndex = 0;
            movieIndex = 0;
            // A single fix is enough, so updates stop before the cinema search starts.
            LocationManager.getInstance().stop();
            cinemaPresenter.setLocation(bean.getLatitude(), bean.getLongitude());
            // The presenter's cinema list is emptied before loading, so the load starts from an
            // empty list.
            cinemaPresenter.getCinemas().clear();
            cinemaPresenter.loadCinemas();
        }

        @Override
        public void onError(String errorMsg) {
            // Stops the spinner and clears locating, so the cinema name and location icon can be
            // tapped to try again.
            ivLocationAnimation.clearAnimation();
            tvCinemaName.setText(getResources().getString(R.string.location_fail));
            locating = false;
        }
    };

    /**
     * 广告回调
     */
    ListDataView adListCallback = new ListDataView() {

        @Override
        public void hideLoading() {

        }

        @Override
        public void setEmptyView(int type, String msg) {
            // Only type 0 shows its message; any other type is ignored.
            if (type == 0) {
                SnackbarUtils.showSnackbar(VideoUploadActivity.this, msg);
            }
        }

        @Override
        public void notifyChanged() {
            showAds();
        }
    };

    /**
     * 影院回调
     */
    ListDataView cinemaCallback = new ListDataView() {
        @Override
        public void hideLoading() {

        }

        @Override
        public void setEmptyView(int type, String msg) {
            // Stops the spinner and asks the user to locate again when no cinema is found.
            if (type == 0) {
                ivLocationAnimation.clearAnimation();
                tvCinemaName.setText(getResources().getString(R.string.distance_cinema_far_again_location));
                SnackbarUtils.showSnackbar(VideoUploadActivity.this, msg);
            }
        }

        // The first cinema (index 0) is picked automatically and its ads are loaded. With more
        // than one cinema, the cinema list opens for request 2, as a cinema-name tap opens it,
        // with that cinema id.
        @Override
        public void notifyChanged() {
            ivLocationAnimation.clearAnimation();
            MonitorCinemaListBean.CinemaBean cinemaBean = cinemaPresenter.getCinema(0);
            Logger.log(new Object[]{cinemaPresenter.getCinemas()});
            if (cinemaBean == null) {
                tvCinemaName.setText(getResources().getString(R.string.distance_cinema_far_again_location));
            } else {
                tvCinemaName.setText(cinemaBean.getCinemaName());
                loadCinemaAds(cinemaBean.getCinemaId());
                if (cinemaPresenter.getCinemas().size() > 1) {
                    MonitorDispatcher.openMonitorCinemaList(VideoUploadActivity.this, 2, cinemaBean.getCinemaId());
                }
            }
        }
    };

    /**
     * 广告点击回调
     */
    private void onAdItemClick(View view) {
        // A tap has already toggled this box, so the select-all box is recomputed from every ad
        // box.
        refreshSelectAllState();
    }

    /**
     * 设置全部广告的选中状态
     */
    private void setAllAdChecked(boolean checked) {
        // Every child is cast to CheckBox, which holds because showAds adds only check boxes.
        // setChecked does not fire the click listeners, so refreshSelectAllState is not run for
        // each box.
        int size = layoutAd.getChildCount();
        for (int i = 0; i < size; i++) {
            ((CheckBox) layoutAd.getChildAt(i)).setChecked(checked);
        }
    }

    /**
     * 进入视频上传界面
     *
     * @param clipPath
     */
    public static void start(String clipPath) {
        // The extra key must match the one initLayout reads back.
        Intent intent = new Intent();
        intent.putExtra("videoPath", clipPath);
        IntentUtil.startActivity(intent, VideoUploadActivity.class);
    }

    /**
     * 加载影院广告
     *
     * @param cinemaId 影院id
     */
    private void loadCinemaAds(String cinemaId) {
        // Views are cleared before the list and reload because showAds only appends. A null
        // cinemaId keeps the previous search key, so the last cinema's ads are loaded again.
        clearAdViews();
        if (cinemaId != null) {
            adListPresenter.setSearchKey(cinemaId);
        }
        adListPresenter.getAdList().clear();
        adListPresenter.loadAds();
    }

    /**
     * 获取图片旋转的动画
     */
    private RotateAnimation getRotateAnimation() {
        if (rotateAnimation == null) {
            // One full turn around the image centre every 500 ms, repeating until clearAnimation
            // is called.
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
        }
        return rotateAnimation;
    }

    /**
     * 显示弹窗：是否放弃上传视频
     */
    private void showDiscardDialog() {
        // Sure finishes the activity; cancel leaves the screen as it is.
        new CenterDialog(this, false).setContent("确定放弃上传视频吗？", Gravity.CENTER)
                .setCancelText(getResources().getString(R.string.cancel))
                .setSureText(getResources().getString(R.string.sure))
                .setListener(new CenterDialog.CenterDialogListener() {
                    @Override
                    public void onSure() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 提交上传
     */
    private void submitUpload() {
        // The checks run in a fixed order: cinema, uploaded URL, then selected ads. The first one
        // that fails shows its own message and stops. The cinema id is the ad presenter's search
        // key, last set through loadCinemaAds.
        String adIds = buildAdIds();
        String cinemaId = adListPresenter.getSearchKey();
        Logger.log(getClass().getSimpleName(), userLongitude, userLatitude, cinemaId, movieId, uploadedUrl, videoDuration, adIds);
        if (StringUtils.isEmpty(cinemaId)) {
            SnackbarUtils.showSnackbar(this, CommonUtils.getString(R.string.monitor_submit_err_cinema));
            return;
        }
        if (StringUtils.isEmpty(uploadedUrl)) {
            SnackbarUtils.showSnackbar(this, CommonUtils.getString(R.string.monitor_submit_err_upload));
            return;
        }
        if (StringUtils.isEmpty(adIds)) {
            SnackbarUtils.showSnackbar(this, CommonUtils.getString(R.string.monitor_submit_err_ad));
            return;
        }
        // The progress overlay stays visible until onUploadSuccess or onUploadError hides it.
        tvUploadTips.setText(R.string.monitor_tips_submit);
        layoutUploadProgress.setVisibility(View.VISIBLE);
        submitPresenter.submitClip(userLongitude, userLatitude, cinemaId, movieId, uploadedUrl, videoDuration, adIds);
    }

    /**
     * 清空影院广告ui
     */
    private void clearAdViews() {
        // INVISIBLE hides the ad section but keeps its space in the layout.
        layoutAd.removeAllViewsInLayout();
        layoutContentAd.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示广告列表
     */
    private void showAds() {
        // Each ad in list order becomes one check box. For example, 3 ads give children 0 to 2,
        // and child i stands for getAd(i) in buildAdIds.
        layoutContentAd.setVisibility(View.VISIBLE);
        List<MonitorCinemaAdListBean.AdBean> adLists = adListPresenter.getAdList();
        Logger.log(getClass().getSimpleName(), adLists);
        for (MonitorCinemaAdListBean.AdBean model : adLists) {
            // The item is inflated with no parent, so its root layout_ attributes are not applied;
            // addView then gives it default parameters.
            CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.item_monitor_cinema_ad, null);
            AutoLayoutUtils.auto(checkBox);
            checkBox.setText(model.getAdShow());
            checkBox.setOnClickListener(view -> onAdItemClick(view));
            layoutAd.addView(checkBox);
        }
        Logger.log(getClass().getSimpleName(), layoutAd.getChildCount());
    }

    /**
     * 刷新全选按钮状态
     */
    private void refreshSelectAllState() {
        // With no ad boxes the loop never runs, so allChecked stays true and the select-all box
        // ends up checked.
        int size = layoutAd.getChildCount();
        boolean allChecked = true;
        for (int i = 0; i < size; i++) {
            if (!((CheckBox) layoutAd.getChildAt(i)).isChecked()) {
                allChecked = false;
                break;
            }
        }
        cbAdAll.setChecked(allChecked);
    }

    /**
     * 构造所选广告的id串
     */
    private String buildAdIds() {
        // Each checked box contributes "planId,movieId,adId|". For example, boxes 0 and 2 checked
        // with (p1,m1,a1) and (p3,m3,a3) give "p1,m1,a1|p3,m3,a3" once the final "|" is dropped.
        // With nothing checked the result is "", which submitUpload rejects.
        StringBuilder builder = new StringBuilder();
        int size = layoutAd.getChildCount();
        for (int i = 0; i < size; i++) {
            if (((CheckBox) layoutAd.getChildAt(i)).isChecked()) {
                MonitorCinemaAdListBean.AdBean adBean = adListPresenter.getAd(i);
                if (adBean != null) {
                    builder.append(adBean.getPlanId()).append(",").append(adBean.getMovieId()).append(",").append(adBean.getAdId()).append("|");
                }
            }
        }
        // Every appended entry is at least three characters and ends in "|", so any non-empty
        // builder loses exactly its trailing separator.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public void onCinemaSelected(CinemaSelectBean cinemaSelectBean) {
    }

    @Override
    public void onMovieSelected(MovieSelectBean movieSelectBean) {
        // The whole bean is kept so a later movie-list result can index into it; the first movie
        // becomes the default id.
        if (movieSelectBean != null && !NullUtils.isEmpty(movieSelectBean.getMovieList())) {
            movieSelect = movieSelectBean;
            movieId = movieSelectBean.getMovieList().get(0).getMovieId();
        } else {
            SnackbarUtils.showSnackbar(this, getResources().getString(R.string.no_movie));
        }
    }

    @Override
    public void onCinemaSelectError(String errorMsg) {

    }

    //上传完毕开始请求接口
    @Override
    public void onSuccess(String objectKey, String filePath, String fileUrl) {
        // The value stored for submission is fileUrl, not objectKey. Once it is set, the upload
        // button submits without uploading again.
        Logger.log(getClass().getSimpleName(), uploadedUrl, objectKey, filePath, layoutUploadProgress);
        uploadedUrl = fileUrl;
        // submitUpload changes views, so the success steps are moved onto the UI thread.
        runOnUiThread(() -> onUploadSucceeded());
    }

    @Override
    public void onMovieSelectError(String errorMsg) {
        SnackbarUtils.showSnackbar(this, errorMsg);
    }

    @Override
    public void onError(String msg, String filePath, String objectKey) {
        // Hiding and the snackbar are posted through the view, since upload errors arrive on the
        // OSS thread.
        layoutUploadProgress.post(() -> hideUploadProgress());
        layoutUploadProgress.post(() -> SnackbarUtils.showSnackbar(this, msg));
    }

    @Override
    public void onUploadError(String message) {
        // uploadedUrl is kept, so the next button tap resubmits without uploading the file again.
        layoutUploadProgress.setVisibility(View.GONE);
        SnackbarUtils.showSnackbar(this, message);
    }

    @Override
    public void onUploadSuccess() {
        // The clip has been submitted, so the screen closes.
        layoutUploadProgress.setVisibility(View.GONE);
        Logger.log(this, getResources().getString(R.string.upload_success));
        finish();

    }

    @Override
    public void onProgress(float nowProgress, String objectKey) {

    }

    /**
     * 隐藏上传进度
     */
    private void hideUploadProgress() {
        layoutUploadProgress.setVisibility(View.GONE);
    }

    /**
     * 上传成功
     */
    private void onUploadSucceeded() {
        // The success tip is brief, because submitUpload immediately shows the overlay again with
        // the submit tip, or leaves it hidden if a check fails.
        tvUploadTips.setText(R.string.monitor_tips_upload_suss);
        layoutUploadProgress.setVisibility(View.GONE);
        submitUpload();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(true, R.layout.activity_video_upload, true, getResources().getColor(R.color.color_FFFFFF));
        // The same key is written by start.
        videoPath = getIntent().getStringExtra("videoPath");
        LocationManager.getInstance().start();
        LocationManager.getInstance().setProvider(new BaiduLocationService(getApplicationContext(), locationCallback));
    }

    @Override
    protected void initData() {
        super.initData();
        Logger.log(new Object[]{getClass().getSimpleName(), videoPath});
        // A missing file ends the screen here, and the return skips creating the presenters.
        if (!MediaFileUtil.checkFileExists(videoPath)) {
            SnackbarUtils.showSnackbar(VideoUploadActivity.this, getResources().getString(R.string.video_file_no_exit));
            finish();
            return;
        }
        // Index 0 is compared as width and index 1 as height. For example, 1920x1080 gives a 360
        // by 240 box and 720x1280 gives 240 by 360; a square video takes the second branch.
        int[] resolution = MediaFileUtil.getVideoSize(videoPath);
        if (resolution != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutVideoPlay.getLayoutParams();
            if (resolution[0] > resolution[1]) {
                //视频宽大于高
                layoutParams.height = 240;
                layoutParams.width = 360;
            } else {
                //视频宽不大于高
                layoutParams.height = 360;
                layoutParams.width = 240;
            }
            layoutVideoPlay.setLayoutParams(layoutParams);
        }
        try {
            videoDuration = MediaFileUtil.getVideoDuration(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenters are created here, after the view exists. The two upload presenters report
        // to this activity, and the list presenters report to their callbacks.
        submitPresenter = new CameraPresenterImpl<>();
        submitPresenter.attachView(this, this);
        submitPresenter.initModel();

        fileUploadPresenter = new UploadPresenterImpl<>();
        fileUploadPresenter.attachView(this, this);
        fileUploadPresenter.init();

        adListPresenter = new AdListPresenter<>();
        adListPresenter.attachView(this, adListCallback);
        adListPresenter.setType(-1);

        cinemaPresenter = new MonitorCinemaPresenterImpl<>();
        cinemaPresenter.attachView(this, cinemaCallback);
        cinemaPresenter.init(-1);
        // The first frame becomes the play area's background; a null frame leaves the layout's own
        // background.
        Bitmap bitmap = MediaFileUtil.getVideoFrame(videoPath);
        if (bitmap != null) {
            layoutVideoPlay.setBackground(new BitmapDrawable(bitmap));
        }
        tvUploadBtn.setBackgroundResource(R.drawable.shape_can_upload_bg);
    }

    //选择影院
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 2 comes from the cinema list and returns the cinema name in "var2" and its
            // id in "var1". Loading ads with that id also makes it the cinema id used at
            // submission.
            if (requestCode == 2) {
                if (data != null) {
                    tvCinemaName.setText(data.getStringExtra("var2"));
                    loadCinemaAds(data.getStringExtra("var1"));
                }
            } else if (requestCode == 2) {
                if (data != null) {
                    movieIndex = data.getIntExtra("position", 0);
                    MovieSelectBean.MovieBean movieBean = movieSelect.getMovieList().get(movieIndex);
                    movieId = movieBean.getMovieId();
                    List<MovieSelectBean.AdBean> adBeans = movieBean.getAdList();

                    StringBuffer adNames = new StringBuffer();
                    if (adBeans == null || adBeans.isEmpty()) {

                    } else {
                        for (int i = 0, len = adBeans.size(); i < len; i++) {
                            adNames.append(adBeans.get(i).getAdName()).append("\n");
                        }
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);

                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key always asks first, even while locating, unlike the back arrow.
        showDiscardDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The LocationManager singleton is torn down only when it was configured.
        if (LocationManager.getInstance().isConfigured()) {
            LocationManager.getInstance().destroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // An active location request is stopped when the screen leaves the foreground.
        if (LocationManager.getInstance().isConfigured() && LocationManager.getInstance().isLocating()) {
            LocationManager.getInstance().stop();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_video_clip_back, R.id.tv_video_upload_btn, R.id.tv_video_upload_cinema_name, R.id.layout_video_upload_video_play
            , R.id.iv_video_upload_location_animation, R.id.cb_ad_all, R.id.layout_video_upload_progress
    })
    public void onViewClickedContent(View view) {
        switch (view.getId()) {
            case R.id.layout_video_upload_video_play:
                if (!locating) {
                    MonitorDispatcher.openVideoPlay(videoPath);
                }
                break;
            case R.id.iv_video_clip_back:
                if (!locating) {
                    showDiscardDialog();
                }
                break;
            case R.id.tv_video_upload_btn:
                // With no stored URL the file is uploaded, and onSuccess carries on into
                // submitUpload. Otherwise the earlier upload is reused.
                if (NullUtils.isEmpty(uploadedUrl)) {
                    tvUploadTips.setText(R.string.monitor_tips_upload);
                    layoutUploadProgress.setVisibility(View.VISIBLE);
                    fileUploadPresenter.upload(videoPath);
                } else {
                    submitUpload();
                }
                break;
            case R.id.tv_video_upload_cinema_name:
                if (!locating) {
                    // With cinemas already loaded, a tap opens the cinema list for request 2 with
                    // the current cinema id.
                    // Otherwise the same tap starts a new location search.
                    if (cinemaPresenter.getCinemas().size() > 0) {
                        MonitorDispatcher.openMonitorCinemaList(this, 2, adListPresenter.getSearchKey());
                    } else {
                        locating = true;
                        movieSelect = null;
                        tvCinemaName.setText(getResources().getString(R.string.location_near_cinema));
                        LocationManager.getInstance().startLocating();
                        ivLocationAnimation.startAnimation(getRotateAnimation());
                    }
                }
                break;
            case R.id.iv_video_upload_location_animation:
                // Unlike the cinema-name tap, this always starts a new search, even when cinemas
                // are loaded, and removes the shown ads first.
                if (!locating) {
                    clearAdViews();
                    locating = true;
                    movieSelect = null;
                    ivLocationAnimation.startAnimation(getRotateAnimation());
                    tvCinemaName.setText(getResources().getString(R.string.location_near_cinema));
                    LocationManager.getInstance().startLocating();
                }
                break;
            case R.id.cb_ad_all:
                // The select-all box has already toggled, so its new state is copied to every ad
                // box.
                setAllAdChecked(cbAdAll.isChecked());
                break;
            default:
                break;
        }
    }
}
