/*
 * Lets the user pick a time window of a local video, preview it looping, and pass that window to a
 * clipping presenter once a watermark image has been written. initView reads the duration in
 * milliseconds and rejects videos shorter than 29 s. For longer videos it starts a RecordingThread
 * whose 20 thumbnails come back through ActivityHandler, and it builds a RangeSeekBar measured in
 * seconds. The range listener keeps startTime and endTime in seconds, and ACTION_UP seeks and
 * restarts playback. progressRunnable, posted on the same handler, polls once a second and jumps
 * back to startTime after endTime, while a ValueAnimator slides the play bar across the matching
 * pixel span. A successful clip, reported through onClipSuccess or handler message 102 with arg1
 * 1, deletes the source and temp directories, caches and media-scans the path, and opens the
 * upload page.
 */
package com.melbedor.monitor.camera.view.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.AppConfig;
import com.melbedor.common.utils.DateUtils;
import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.libs.camera.contract.VideoClipPresenter;
import com.melbedor.libs.camera.contract.VideoClipView;
import com.melbedor.libs.camera.presenter.VideoClipPresenterImpl;
import com.melbedor.libs.camera.media.BitmapUtil;
import com.melbedor.libs.camera.media.MediaFileUtil;
import com.melbedor.libs.camera.media.RecordingThread;
import com.melbedor.libs.camera.view.RangeSeekBar;
import com.melbedor.monitor.MonitorStore;
import com.melbedor.monitor.camera.view.adapter.VideoClipAdapter;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.ui.BaseActivity;
import com.cynetor.libs.location.BaiduLocationService;
import com.cynetor.libs.lbs.LocationBean;
import com.cynetor.libs.lbs.LocationCallback;
import com.cynetor.libs.lbs.LocationManager;

import dc.android.common.util.DensityUtils;
import dc.android.common.util.ScreenUtils;
import dc.android.libs.PermissionRequest;
import dc.android.libs.permission.PermissionCallback;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 视频剪切页面
 */
public class VideoClipActivity extends BaseActivity implements VideoClipView {
    private String tag = VideoClipActivity.class.getSimpleName();
    private String videoPath;
    /**
     * Built in startUpload as the temp directory plus a new image file name, and passed as the
     * first argument of clipVideo once the watermark callback fires.
     */
    private String outputPath;//水印处理输出文件
    /**
     * Set in startUpload under the monitor directory; only the arg1 == 1 branch of handler message
     * 102 reads it.
     */
    private String clippedPath;//裁剪输出文件
    /**
     * Stays null until a location fix with both coordinates non-zero arrives; it is passed to
     * saveInfoWatermark as it stands.
     */
    private String location; //位置信息
    private String poiName;//位置POI信息

    /**
     * Shared by the thumbnail thread, which posts what == 0 messages to it, and by the one-second
     * progressRunnable loop; it reaches the activity only through a weak reference.
     */
    private final ActivityHandler handler = new ActivityHandler(this);
    private String tempPath;// 剪切文件临时保存位置

    @BindView(R.id.iv_video_clip_back)
    ImageView ivBack;//返回按键
    @BindView(R.id.tv_video_clip_next_step)
    TextView tvNextStep;//下一步按钮
    @BindView(R.id.vv_video_clip_video_view)
    VideoView mVideoView;//视频播放区域
    @BindView(R.id.rv_video_clip_image_list)
    RecyclerView rvList;//截取帧列表
    @BindView(R.id.layout_video_clip_bar)
    LinearLayout layoutClipBar;//视频时长选择区域
    @BindView(R.id.iv_video_clip_play_bar)
    ImageView ivPlayBar;// 视频播放进度条区域
    @BindView(R.id.layout_video_clip_animation)
    LinearLayout layoutClipAnimation;//裁减等待动画
    @BindView(R.id.tv_video_clip_select_duration)
    TextView tvSelectDuration;//当前选取的视频时长显示文案

    private VideoClipPresenter clipper;
    private VideoClipAdapter imageAdapter;

    private int screenWidth;//屏幕宽度
    private int duration; // 视频的总时长 毫秒
    /**
     * Set to duration / 1000 with integer division, so 45800 ms becomes 45 s.
     */
    private int maxDuration;// 视频的总时长 秒
    private RecordingThread cutTask;// 缩略图提取线程
    private RangeSeekBar rangeSeekBar;
    /**
     * Width in pixels of one second on the range bar, used to turn times into leftMargin values
     * for the play bar.
     */
    private float pixelsPerSecond;
    private int thumbWidth;//每个图片的显示宽度
    private int thumbMargin;

    /**
     * startTime and endTime are in seconds and include startOffset, so they can be used directly
     * for seekTo and for the clip arguments.
     */
    private long startTime;
    private long endTime;

    /**
     * Added to the seek bar's values in the listener and subtracted again in
     * startPlayBarAnimation, so bar positions stay relative while the stored times are absolute.
     */
    private long startOffset = 0;//开始位置的偏移量

    /**
     * Set true when the next step starts a clip and false in onClipFailed; while it is true,
     * onBackPressed does nothing.
     */
    private boolean clipping;//是否正在裁剪中
    private boolean seeking;//是否正在拖动选取框
    private boolean destroyed;//Activity是否被销毁

    /**
     * 启动VideoClipActivity的方法
     *
     * @param videoPath 源视频路径
     */
    public static void launch(String videoPath) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", videoPath);
        IntentUtil.start(intent, VideoClipActivity.class);
    }

    /**
     * 申请文件读写权限
     */
    private void requestStoragePermission() {
        // A refusal finishes the page from the callback; initView carries on without waiting for
        // the result.
        PermissionRequest.of(this).setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .setCallback(new PermissionCallback() {
                    @Override
                    protected void onPermissionResult(boolean isAllGranted, boolean hasDenied, boolean hasRationale) {
                        if (!isAllGranted) {//如果用户拒绝权限 那么结束本界面
                            finish();
                        }
                    }
                })
                .request();
    }


    /**
     * 开始提取缩略图 并初始化选取框
     */
    private void startClip() {
        // Frames are taken over 0..duration ms in 20 pieces, the same count initView uses to size
        // thumbWidth, and each path arrives as a what == 0 message whose obj is added to the
        // adapter.
        tempPath = MediaFileUtil.getTmpDir();
        cutTask = new RecordingThread(thumbWidth, thumbMargin, handler, videoPath, tempPath, 0L,
                duration, 20);
        cutTask.start();
        initRangeBar();
    }

    /**
     * 初始化选取框
     */
    private void initRangeBar() {
        // The bar spans 0..maxDuration seconds and starts fully selected, so the first clip covers
        // the whole video.
        rangeSeekBar = new RangeSeekBar(this, 0L, maxDuration);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(maxDuration);
        rangeSeekBar.setMin_cut_time(30L);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeListener);
        layoutClipBar.addView(rangeSeekBar);

        startTime = 0L;
        endTime = maxDuration;
        // For example, a 1080 px screen where 38 dp is 114 px leaves 852 px, and a 60 s video
        // gives 14.2 px per second.
        pixelsPerSecond = (float) (screenWidth - DensityUtils.dp2px(this, 38.0F) * 2) / (endTime - startTime);
        tvSelectDuration.setText(String.format("已选取%ss", endTime));
    }

    /**
     * 拖拽时间选择
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeListener =
            new RangeSeekBar.OnRangeSeekBarChangeListener() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
                    // The bar reports values relative to the window, so the offset is added back
                    // to get absolute seconds.
                    startTime = minValue + startOffset;
                    endTime = maxValue + startOffset;
                    Log.e(tag, "onRangeSeekBarValuesChanged: " + startTime);
                    // Any press or drag pauses playback and hides the play bar. Only a release
                    // seeks to the new start, restarts playback and refreshes the label, so a
                    // selection of 10..70 shows 60.
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            seeking = true;
                            pausePlayback();
                            break;
                        case MotionEvent.ACTION_DOWN:
                            seeking = false;
                            pausePlayback();
                            break;
                        case MotionEvent.ACTION_UP:
                            seeking = false;
                            if (mVideoView != null) {
                                // seekTo takes milliseconds while startTime is in seconds.
                                mVideoView.seekTo((int) startTime * 1000);
                                if (!mVideoView.isPlaying()) {
                                    startPlayback();
                                }
                            }
                            tvSelectDuration.setText(String.format("已选取%ss", endTime - startTime));
                        default:
                            break;
                    }
                }
            };

    /**
     * The previous animator is cancelled before a new one starts, so only one animation writes the
     * bar's leftMargin. progressRunnable is removed before it is posted, so only one polling loop
     * runs.
     */
    private void startPlayback() {
        if (mVideoView == null) return;
        mVideoView.start();
        ivPlayBar.clearAnimation();
        if (playBarAnimator != null && playBarAnimator.isRunning()) {
            playBarAnimator.cancel();
        }
        startPlayBarAnimation();
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /**
     * The polling loop is removed only when the video was actually playing; the bar is hidden and
     * its animation stopped either way.
     */
    private void pausePlayback() {
        seeking = false;
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            handler.removeCallbacks(progressRunnable);
        }
        if (ivPlayBar.getVisibility() == View.VISIBLE) {
            ivPlayBar.setVisibility(View.GONE);
        }
        ivPlayBar.clearAnimation();
        if (playBarAnimator != null && playBarAnimator.isRunning()) {
            playBarAnimator.cancel();
        }
    }

    private void checkPlaybackPosition() {
        if (mVideoView == null) return;
        // Truncated to whole seconds. With a window of 10..40, a position of 40200 ms gives 40 ≥
        // 40, so playback jumps back to 10000 ms and the bar animation restarts. Because the check
        // runs once a second, playback can run up to about a second past endTime.
        long position = mVideoView.getCurrentPosition() / 1000;
        if (position >= endTime) {
            mVideoView.seekTo((int) startTime * 1000);
            ivPlayBar.clearAnimation();
            if (playBarAnimator != null && playBarAnimator.isRunning()) {
                playBarAnimator.cancel();
            }
            startPlayBarAnimation();
            mVideoView.seekTo((int) startTime * 1000);
            if (!mVideoView.isPlaying()) {
                startPlayback();
            }
        }
    }

    /**
     * Reposts itself every 1000 ms until pausePlayback or onPause removes it.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            checkPlaybackPosition();
            handler.postDelayed(progressRunnable, 1000);
        }
    };

    private ValueAnimator playBarAnimator;

    /**
     * The bar runs from the window start to the window end at pixelsPerSecond, over the window
     * length in milliseconds. At 14.2 px/s a 10..40 window animates from 142 px to 568 px over
     * 30000 ms.
     */
    private void startPlayBarAnimation() {
        if (ivPlayBar.getVisibility() == View.GONE) {
            ivPlayBar.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivPlayBar.getLayoutParams();
        int startX = (int) ((startTime - startOffset) * pixelsPerSecond);
        int endX = (int) ((endTime - startOffset) * pixelsPerSecond);
        playBarAnimator = ValueAnimator.ofInt(startX, endX)
                .setDuration(((endTime - startOffset) - (startTime - startOffset)) * 1000L);
        playBarAnimator.setInterpolator(new LinearInterpolator());
        playBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Setting the params again is what makes the new leftMargin take effect on screen.
                params.leftMargin = (int) animation.getAnimatedValue();
                ivPlayBar.setLayoutParams(params);
            }
        });
        playBarAnimator.start();

    }

    @Override
    public void onClipFailed() {
        SnackbarUtils.showSnackbar(this, "裁剪失败");
        layoutClipAnimation.setVisibility(View.GONE);
        clipping = false;
    }


    /**
     * 判断是否需要增加裁减水印后开始上传视频的方法
     *
     * @param startSecond    裁剪开始位置 秒
     * @param durationSecond 裁剪时长 秒
     */
    public void startUpload(final int startSecond, final int durationSecond) {
        // If either directory is empty, the method returns without writing a watermark or starting
        // a clip.
        String sourceDirectory = MediaFileUtil.getSourceDir();
        String outputDir = MediaFileUtil.getTmpDir();
        if(TextUtils.isEmpty(sourceDirectory)||TextUtils.isEmpty(outputDir)){
            return;
        }
        //区分是实时or本地的视频水印
        outputPath = outputDir + MediaFileUtil.newImageFileName();
        clippedPath = MediaFileUtil.getMonitorDir() + MediaFileUtil.newVideoFileName();
        // Videos under the source directory get a watermark with the current time, location and
        // POI name; other videos get only the location watermark. In both cases clipVideo runs
        // only after the image has been saved.
        if (videoPath.startsWith(Objects.requireNonNull(sourceDirectory))) {//如果是快照视频则添加
            //实时视频增加水印
            String currentTime = DateUtils.formatDate(DateUtils.getServerTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            BitmapUtil.saveInfoWatermark(this, currentTime, location, poiName, outputPath, new BitmapUtil.SaveCallback() {
                @Override
                public void onComplete() {
                    clipper.clipVideo(outputPath, videoPath, startSecond, durationSecond);
                }
            });
        } else {
            //本地视频增加水印
            BitmapUtil.saveLocationWatermark(this, outputPath, new BitmapUtil.SaveCallback() {
                @Override
                public void onComplete() {
                    clipper.clipVideo(outputPath, videoPath, startSecond, durationSecond);
                }
            });
        }

    }

    @Override
    public void onClipSuccess(String videoPath) {
        Log.e(tag, "clipSuccess: " + videoPath);
        layoutClipAnimation.setVisibility(View.GONE);

        //删除源文件目录与临时目录
        MediaFileUtil.deleteDirectory(Objects.requireNonNull(MediaFileUtil.getSourceDir()));
        MediaFileUtil.deleteDirectory(Objects.requireNonNull(MediaFileUtil.getTmpDir()));

        //地址添加入缓存列表
        MonitorStore.cacheList.add(videoPath);
        // 最后通知图库更新
        try {
            MediaScannerConnection.scanFile(this, new String[]{videoPath}, new String[]{"video/mp4"}, null);
        } catch (Exception e) {
        }
        //返回上个页面
        MonitorDispatcher.openVideoUpload(videoPath);
        finish();

    }


    /**
     * 设置布局 获取传输过来的地址
     */
    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(false, R.layout.activity_video_clip, true, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上 Activity全屏相关
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        //视频地址
        videoPath = getIntent().getStringExtra("videoPath");

        //位置信息
        LocationManager.getInstance().configure(15 * 2000, true, AppConfig.isDebug);
        // Locating itself starts in onResume and stops in onPause, or after the first fix in
        // locationCallback.
        LocationManager.getInstance().setProvider(new BaiduLocationService(getApplicationContext(), locationCallback));

    }

    @SuppressLint("DefaultLocale")
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocation(LocationBean locationBean, String address) {
            double longitude = locationBean.getLongitude();
            double latitude = locationBean.getLatitude();
            if (longitude != 0.0d && latitude != 0.0d) {
                location = String.format("%.4f", longitude) + ", " + String.format("%.4f", latitude);
            }
            poiName = locationBean.getPoiName();
            LocationManager.getInstance().stop();
        }

        @Override
        public void onError(String error) {
        }
    };

    @Override
    protected void initView() {
        // If the file is missing, the method returns before the video, range bar and thumbnails
        // are set up.
        super.initView();
        requestStoragePermission();//申请存储权限
        screenWidth = ScreenUtils.getScreenWidth(this);
        clipper = new VideoClipPresenterImpl<>();
        clipper.attach(this, this);
        clipper.init(this);

        // 视频长度读取判断
        if (!MediaFileUtil.checkFileExists(videoPath)) {
            return;
        }
        duration = MediaFileUtil.getVideoDuration(videoPath);
        Log.e(tag, "initView: " + duration);
        maxDuration = duration / 1000;
        int MIN_VIDEO_DURATION = 29;//视频最短时长 秒
        // A 25000 ms video gives 25 < 29, so a message is shown and after 500 ms the camera page
        // opens and this page finishes.
        if (maxDuration < MIN_VIDEO_DURATION) {
            SnackbarUtils.showSnackbar(this, getResources().getString(R.string.video_shooting_min_duration));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MonitorDispatcher.openCamera();
                    finish();
                }
            }, 500);
            return;
        }
        mVideoView.setVideoPath(videoPath);
        // 视频旋转角度
        int rotation = MediaFileUtil.getVideoRotation(videoPath);
        Log.e(tag, "initData: " + rotation);

        ivBack.setVisibility(View.VISIBLE);
        tvNextStep.setVisibility(View.VISIBLE);

        // 缩略图尺寸
        int cutCount = 20;//裁减片段数量
        int padding = DensityUtils.dp2px(VideoClipActivity.this, 38.0F);//缩略图间距
        // 每个缩略图的显示宽度
        thumbWidth = (screenWidth - padding * 2) / cutCount;
        // Passed to RecordingThread along with thumbWidth.
        thumbMargin = DensityUtils.dp2px(VideoClipActivity.this, 70);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        // The adapter is created before startClip, so thumbnails from the thread have somewhere to
        // go.
        imageAdapter = new VideoClipAdapter(this, thumbWidth);
        rvList.setAdapter(imageAdapter);

        startClip();
    }


    @Override
    public void onBackPressed() {//返回按键 根据剪切状态而定
        // While a clip is running, the back key is ignored.
        if (!clipping) {
            MonitorDispatcher.openCamera();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The location provider is torn down only if it was configured in initLayout.
        if (LocationManager.getInstance().isConfigured()) {
            LocationManager.getInstance().destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationManager.getInstance().stop();
        // The progress loop holds this page; onResume posts it again through startPlayback.
        handler.removeCallbacks(progressRunnable);
        if (mVideoView.canPause()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationManager.getInstance().startLocating();
        startPlayback();
    }

    /**
     * ButterKnife 点击事件
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.iv_video_clip_back, R.id.tv_video_clip_next_step, R.id.layout_video_clip_animation})
    public void onViewClickedContent(View view) {
        switch (view.getId()) {
            case R.id.iv_video_clip_back:
                MonitorDispatcher.openCamera();
                finish();
                break;
            case R.id.tv_video_clip_next_step://点击开始裁减
                int start = (int) startTime;
                // This local variable shadows the duration field and holds seconds, not
                // milliseconds.
                int duration = (int) (endTime - startTime);//剪切的视频时长
                int maxDuration = 600;//剪切最多10分钟的视频
                if (duration > maxDuration) {
                    SnackbarUtils.showSnackbar(this, getResources().getString(R.string.video_clip_time_600_s));
                    return;
                }
                startUpload(start, duration);//点击开始上传
                clipping = true;
                layoutClipAnimation.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * Static with a weak reference, so queued messages do not keep a finished activity alive, and
     * messages that arrive after it has been collected are dropped. what 0 adds a thumbnail, what
     * 101 shows the wait overlay, and what 102 hides it and then branches on arg1.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<VideoClipActivity> activityRef;

        private ActivityHandler(VideoClipActivity cutActivity) {
            activityRef = new WeakReference<>(cutActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoClipActivity cutActivity = activityRef.get();
            if (cutActivity == null) return;
            switch (msg.what) {
                case 0://缩略图生成
                    // Thumbnails that arrive before the adapter exists are dropped.
                    if (cutActivity.imageAdapter == null) {
                        break;
                    }
                    cutActivity.imageAdapter.addImage((String) msg.obj);//图片加入队列显示
                    break;
                case 101://裁减开始
                    cutActivity.layoutClipAnimation.setVisibility(View.VISIBLE);//裁减等待动画
                    break;
                case 102://裁减结束

                    cutActivity.layoutClipAnimation.setVisibility(View.GONE);
                    if (msg.arg1 == 0) {
                        // arg1 == 0 starts the watermark and clip path with a start and length of
                        // zero.
                        cutActivity.startUpload(0, 0);
                    } else if (msg.arg1 == 1) {
                        //删除源文件目录与临时目录
                        MediaFileUtil.deleteDirectory(Objects.requireNonNull(MediaFileUtil.getSourceDir()));
                        MediaFileUtil.deleteDirectory(Objects.requireNonNull(MediaFileUtil.getTmpDir()));

                        //地址添加入缓存列表
                        MonitorStore.cacheList.add(cutActivity.clippedPath);
                        // 最后通知图库更新
                        try {
                            MediaScannerConnection.scanFile(cutActivity, new String[]{cutActivity.clippedPath}, new String[]{"video/mp4"}, null);
                        } catch (Exception e) {
                        }
                        //返回上个页面
                        MonitorDispatcher.openVideoUpload(cutActivity.clippedPath);
                        cutActivity.finish();
                    }
                    break;
            }
        }
    }
}
