/*
 * Plays a local video file whose path arrives in the launching Intent, looping it until the user
 * leaves. start packs the path under the videoPath extra, and initData reads it back, wires a
 * MediaController and starts playback once the video is prepared. On completion the video seeks to
 * the start and plays again. onPause and onResume pause and resume it with the activity, onDestroy
 * stops playback, and the back image only finishes the activity.
 */
package com.melbedor.common.views;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.ui.BaseActivity;
import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.utils.NullUtils;
import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.primary.R;

import java.io.File;

public class VideoPlayActivity extends BaseActivity {

    /**
     * The key videoPath must match the one read in initData.
     */
    public static void start(String videoPath) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", videoPath);
        IntentUtil.startActivity(intent, VideoPlayActivity.class);
    }


    @BindView(R.id.vv_video_play)
    VideoView mVideoView;
    @BindView(R.id.iv_video_play_back)
    ImageView ivBack;

    private String videoPath;
    private MediaController mediaController;
    /**
     * Returns false, with a log line, for a null or empty path and for a path with no file; it
     * returns true only when the file exists.
     */
    private boolean checkFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            Log.e("FileUtil", path + "is null!");
            return false;

        } else {
            if (!new File(path).exists()) {
                Log.e("FileUtil", path + " is not exist!");
                return false;
            }
            return true;
        }


    }
    private void releasePlayer() {
        try {
            // Any exception from stopping is printed and ignored so that activity teardown goes
            // on.
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(true, R.layout.activity_video_play, true, -1);
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the activity was started without the extra.
        videoPath=getIntent().getStringExtra("videoPath");
        if (!checkFileExists(videoPath)&& NullUtils.isEmpty(videoPath)){
            SnackbarUtils.showSnackbar(this,getResources().getString(R.string.file_error));
            finish();
            return;
        }

        mediaController = new MediaController(this);
        mVideoView.setVideoPath(videoPath);
        mVideoView.setMediaController(mediaController);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback begins on preparation rather than right after setVideoPath, which only
                // starts loading.
                mVideoView.start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinds and restarts at every end, so the video loops and never reaches a
                // stopped state.
                mVideoView.seekTo(0);
                if (!mVideoView.isPlaying()){
                    mVideoView.start();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.canPause()){
            mVideoView.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mVideoView.isPlaying()){
            mVideoView.resume();
        }

    }

    @OnClick(R.id.iv_video_play_back)
    public void onViewClickedContent() {
        finish();
    }
}
