/*
 * Runs the camera screen. Once all six permissions are granted, it clears the media source and
 * temp directories, opens the camera through the shared CameraRecorder and starts tracking device
 * orientation. Each accepted tap on the shooting button flips readyToStart, so taps alternate
 * between starting a take and trying to finish it. Finishing needs at least 30 seconds, as
 * reported through onProgress. A file picked from the chooser comes back through onActivityResult
 * and must pass size and .mp4 checks. onStop, onFinished and a failed start all return the screen
 * to idle: recording stopped, blink cleared, readyToStart true, and the back and file buttons
 * shown.
 */
package com.melbedor.monitor.camera.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.FileUtils;
import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.views.CenterDialog;
import com.melbedor.libs.camera.media.CameraRecorder;
import com.melbedor.libs.camera.media.MediaFileUtil;
import com.melbedor.libs.camera.view.ShootingBtnView;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.ui.BaseActivity;

import dc.android.libs.PermissionRequest;
import dc.android.libs.permission.PermissionCallback;
import dc.core.Logger;
import dc.util.file.FileSizeUtil;

import java.io.File;
import java.util.Objects;

/**
 * Records a video or picks an existing file, hands its path to MonitorDispatcher.openVideoClip, then
 * finishes. ShootingBtnView reports elapsed seconds through onProgress and the end of shooting
 * through onFinished.
 */
public class CameraActivity extends BaseActivity implements ShootingBtnView.ShootingProgressListener {

    @BindView(R.id.iv_camera_back)
    ImageView ivBack;
    @BindView(R.id.sv_camera_surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.sbv_shooting_btn_view)
    ShootingBtnView mShootingBtnView;
    @BindView(R.id.iv_camera_shooting_select_file)
    ImageView ivSelectFile;
    @BindView(R.id.layout_shooting_record)
    LinearLayout layoutRecord;
    @BindView(R.id.iv_shooting_circle_dot)
    ImageView ivCircleDot;
    @BindView(R.id.tv_shooting_progress_time)
    TextView tvShootingTime;

    private String tag = CameraActivity.class.getSimpleName();

    /**
     * True while idle, so the next tap starts a take; false while a take runs, so the next tap
     * tries to finish it. onStop and onFinished force it back to true.
     */
    private boolean readyToStart = true;// 录像后是否可以开始录像
    /**
     * Holds the last elapsed-seconds value from onProgress, which must reach 30 before a take may
     * finish.
     */
    private int recordSeconds = 0;// 录制的视频秒数
    /**
     * Set only by initCamera, so it stays false unless every requested permission is granted.
     * Until then the shoot button only shows a snackbar.
     */
    private boolean permissionGranted;
    /**
     * Built at each start from the source directory plus a fresh file name; this path goes to
     * MonitorDispatcher.openVideoClip when the take finishes.
     */
    private String videoPath;// 最终视频的存储路径
    private OrientationEventListener orientationListener;
    /**
     * Rotation in degrees passed to startRecording, updated by the orientation listener only while
     * it is enabled.
     */
    private int rotation = 0;

    // 控制控件的显示与隐藏，0：录像开始时；1：录像完成后
    private void updateControlsVisibility(int progress) {
        if (progress == 0) {
            layoutRecord.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
            ivSelectFile.setVisibility(View.GONE);
        } else {
            layoutRecord.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
            ivSelectFile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Launches this screen with an empty Intent through IntentUtil.
     */
    public static void start() {
        IntentUtil.start(new Intent(), CameraActivity.class);
    }

    private void requestPermissions() {

        // All six must be granted; a single denial leads to the denied dialog instead of a partial
        // camera setup.
        PermissionRequest.of(this).setPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).setCallback(new PermissionCallback() {
                    @Override
                    protected void onPermissionResult(boolean isAllGranted, boolean hasDenied, boolean hasRationale) {
                        if (isAllGranted) {
                            initCamera();
                        } else {
                            showPermissionDeniedDialog();
                        }
                    }
                }).request();
    }

    private void initCamera() {
        // Old takes and temp files are removed before the camera opens; requireNonNull throws if
        // either directory is null.
        MediaFileUtil.deleteDirectory(Objects.requireNonNull(MediaFileUtil.getSourceDir()));
        MediaFileUtil.deleteDirectory(Objects.requireNonNull( MediaFileUtil.getTmpDir()));

        CameraRecorder.getInstance().openCamera();
        this.permissionGranted = true;
        // The progress listener is registered only here, after permissions are granted.
        mShootingBtnView.setOnShootingProgressListener(CameraActivity.this);

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Maps sensor degrees to a recording rotation, with dead zones between the bands
                // where the last value is kept. For example, 355 gives 90, 95 gives 180, and 40
                // leaves rotation as it was.
                if ((orientation > 350) || (orientation < 20)) {
                    rotation = 90;
                } else if ((orientation > 70) && (orientation < 110)) {
                    rotation = 180;
                } else if ((orientation > 160) && (orientation < 200)) {
                    rotation = 270;
                } else if ((orientation > 250) && (orientation < 290)) {
                    rotation = 0;
                }
            }
        };

        // On a device that cannot report orientation, rotation stays at its last value, which
        // starts at 0.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }

    }

    private void showPermissionDeniedDialog() {
        // Only the confirm button is left: cancel is hidden and the dialog cannot be cancelled, so
        // confirming is the way out and it closes the screen.
        CenterDialog centerDialog = new CenterDialog(CameraActivity.this, false);
        centerDialog.setContent(getResources().getString(R.string.video_shooting_permission), Gravity.CENTER);
        centerDialog.setCancelVisibility(View.GONE);
        centerDialog.setCancelable(false);
        centerDialog.setListener(new CenterDialog.CenterDialogListener() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onProgress(int time) {

        recordSeconds = time;
        tvShootingTime.setText(String.format("%ss", time));
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(false, R.layout.activity_camera, true, getResources().getColor(R.color.white));
        // On Lollipop and later the status and navigation bars are made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @OnClick({R.id.iv_camera_back, R.id.iv_camera_shooting_select_file, R.id.sbv_shooting_btn_view})
    public void onViewClickedContent(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_back:
                finish();
                break;

            case R.id.iv_camera_shooting_select_file:
                // Request code 1 is the one onActivityResult checks for.
                MonitorDispatcher.startChooser(this, "video/*", Intent.ACTION_GET_CONTENT, 1);
                break;

            case R.id.sbv_shooting_btn_view:
                Logger.log(getClass().getSimpleName(), readyToStart);
                if (permissionGranted) {
                    // This runs before the start and finish checks, so the record layout shows
                    // even when the source-dir or 30-second check below returns early; a take that
                    // cannot start sets it back.
                    updateControlsVisibility(0);// 第一次先控制控件的显示与隐藏
                    if (readyToStart) {
                        // Without a source directory the tap stops here and readyToStart stays
                        // true.
                        if (TextUtils.isEmpty(MediaFileUtil.getSourceDir())) {
                            return;
                        }
                        this.videoPath = MediaFileUtil.getSourceDir() + MediaFileUtil.newVideoFileName();
                        // A new take counts from 0; the first tick comes only after a second.
                        recordSeconds = 0;
                        mShootingBtnView.startShooting();
                        // The rotation captured at this moment is used for the whole take.
                        if (!CameraRecorder.getInstance().startRecording(videoPath, rotation)) {
                            // Nothing records: the take is dropped as onStop drops it, the preview
                            // comes back, and readyToStart stays true for the next tap.
                            mShootingBtnView.cancelShooting();
                            CameraRecorder.getInstance().stopRecording();
                            CameraRecorder.getInstance().openCamera();
                            updateControlsVisibility(1);
                            SnackbarUtils.showSnackbar(CameraActivity.this, getResources().getString(R.string.obtain_no_video_file));
                            return;
                        }
                        ivCircleDot.startAnimation(createBlinkAnimation());
                        // Freezes rotation for the take; onResume enables the listener again.
                        if (orientationListener != null) {
                            orientationListener.disable();
                        }
                    } else {
                        // Under 30 seconds the take keeps running and readyToStart stays false.
                        // For example, a tap at 29 only shows the minimum-duration message.
                        if (recordSeconds < 30) {
                            SnackbarUtils.showSnackbar(CameraActivity.this, getResources().getString(R.string.video_shooting_min_duration));
                            return;
                        } else {
                            mShootingBtnView.finishShooting();// 录制完成处理...
                            // The recorded path is handed off before the screen closes.
                            MonitorDispatcher.openVideoClip(videoPath);
                            finish();
                        }
                    }
                    // Reached after a successful start, which turns true into false, or after the
                    // finish branch.
                    readyToStart = !readyToStart;
                } else {
                    SnackbarUtils.showSnackbar(CameraActivity.this, getResources().getString(R.string.video_shooting_permission));
                }
                break;
        }

    }

    // 红点闪烁动画
    public AlphaAnimation createBlinkAnimation() {
        // Fades the dot from invisible to fully visible once per second, restarting until
        // clearAnimation runs in onStop or onFinished.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        return alphaAnimation;
    }

    @Override
    protected void initData() {
        super.initData();
        // The permission result decides whether initCamera runs; the surface is handed to
        // CameraRecorder here either way.
        requestPermissions();
        CameraRecorder.getInstance().setup(mSurfaceView, this);
    }

    @SuppressLint("Recycle")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取视频成功之后取到视频文件的大小,判断是否超过一定值
        if (1 == requestCode && data != null) {//获取视频文件
            Uri videoUri = data.getData();
            if (videoUri != null) {
                String path = FileUtils.getPath(CameraActivity.this, videoUri);
                Log.e("TAG", "activityResult: paht: " + path);
                try {
                    // Any failure here, including new File(null) when the path could not be
                    // resolved, is caught, and the checks below still run.
                    long fileSize = FileSizeUtil.getFileSize(new File(path));
                    Log.e("TAG", "activityResult: fileSize: " + fileSize);
                    // Uses integer division in MiB, so only files of 1025 MiB or more are refused.
                    // For example, 1024.9 MiB gives 1024 and passes.
                    if (fileSize / 1048576L > 1024L) {
                        SnackbarUtils.showSnackbar(CameraActivity.this, getResources().getString(R.string.select_video_lager));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(path)) {
                    assert path != null;
                    // The extension check is case-sensitive, so a name ending in .MP4 is refused.
                    if (path.endsWith(".mp4")) {
                        MonitorDispatcher.openVideoClip(path);
                        finish();
                    } else {
                        SnackbarUtils.showSnackbar(CameraActivity.this, getResources().getString(R.string.please_select_mp4_video_file));
                    }
                } else {
                    SnackbarUtils.showSnackbar(CameraActivity.this, getResources().getString(R.string.obtain_no_video_file));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check matters because initCamera, which creates the listener, runs only after
        // permissions are granted.
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume turns tracking back on and reopens the camera, including after onStop cut a
        // take short.
        if (orientationListener != null) {
            orientationListener.enable();
        }
        CameraRecorder.getInstance().openCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen drops any take in progress and resets the state so the next tap
        // starts a fresh take.
        mShootingBtnView.cancelShooting();// 取消录制
        CameraRecorder.getInstance().stopRecording();
        ivCircleDot.clearAnimation();
        readyToStart = true;
        updateControlsVisibility(1);
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void finish() {
        // If a take is still running when the screen closes, the button is finished first.
        if (!readyToStart) {
            mShootingBtnView.finishShooting();// 录制完成处理...
        }
        super.finish();
    }

    @Override
    public void onFinished() {
        // Called when the button ends shooting itself. The button is disabled so it takes no
        // further taps, and the controls return to their idle state.
        mShootingBtnView.setEnabled(false);
        CameraRecorder.getInstance().stopRecording();
        ivCircleDot.clearAnimation();
        readyToStart = true;
        updateControlsVisibility(1);// 拍摄完成后显示回退控件;
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }


}
