package com.melbedor.libs.camera.media;

import android.app.Activity;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Holds one camera and one recorder for the whole process. setup must run first, because
 * openCamera and prepareRecorder read surfaceHolder and activity.
 */
public class CameraRecorder implements Camera.PreviewCallback {
    private SurfaceHolder surfaceHolder;
    private Activity activity;
    private String outputPath;
    private Camera camera;
    private MediaRecorder recorder;
    private int orientation;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile CameraRecorder instance;

    public static CameraRecorder getInstance() {
        if (instance == null) {
            synchronized (CameraRecorder.class) {
                if (instance == null) {
                    instance = new CameraRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * reset returns the recorder to its idle state. The object stays assigned, so stopRecording
     * still releases it.
     */
    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            try {
                if (recorder != null) {
                    recorder.reset();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // If your preview can change or rotate, take care of those events
            // here.
            // Make sure to stop the preview before resizing or reformatting it.
            if (surfaceHolder.getSurface() == null) {
                // preview surface does not exist
                return;
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The preview starts when the surface exists and is torn down when it is destroyed.
            openCamera();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseCamera();
        }

    };

    private void releaseCamera() {
        if (camera != null) {
            try {
                // Clearing the callback before stopping keeps frames from reaching this object
                // after release. Setting the field to null lets openCamera treat the camera as
                // closed.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.setPreviewDisplay(null);
                camera.release();
                camera = null;
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    private void configureCamera() {
        Camera.Parameters params = camera.getParameters();
        // Any orientation other than landscape, including undefined, is handled as portrait with a
        // 90-degree display rotation.
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            params.set("orientation", "portrait");
            camera.setDisplayOrientation(90);
        } else {
            params.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
        }

        // set the focus mode
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

        // set width & height for recording
        params.setRecordingHint(true);
        // 1280x720 matches the recording size in prepareRecorder. If setParameters rejects the
        // values, the catch in openCamera handles the exception.
        params.setPreviewSize(1280, 720);
        if (params.isVideoStabilizationSupported()) {
            // turn on video stabilization
            params.setVideoStabilization(true);
        }

        camera.setParameters(params);
    }

    /**
     * MediaRecorder requires this order: sources, then output format, then encoders and the
     * remaining settings. The camera must already be unlocked before setCamera.
     */
    private void prepareRecorder() {
        int videoFormat = MediaRecorder.OutputFormat.MPEG_4;
        int videoCodec = MediaRecorder.VideoEncoder.H264;
        int audioSource = MediaRecorder.AudioSource.MIC;
        int audioCodec = MediaRecorder.AudioEncoder.AAC;
        int videoSource = MediaRecorder.VideoSource.CAMERA;
        int width = 1280, height = 720;
        // 600000 ms is a 10-minute cap.
        int videoDuration = 600000;
        recorder = new MediaRecorder();
        recorder.reset();
        recorder.setCamera(camera);
        recorder.setOnErrorListener(errorListener);
        recorder.setPreviewDisplay(surfaceHolder.getSurface());
        recorder.setVideoSource(videoSource);
        recorder.setAudioSource(audioSource);
        recorder.setOutputFormat(videoFormat);
        recorder.setVideoEncoder(videoCodec);
        recorder.setAudioEncoder(audioCodec);
        recorder.setMaxDuration(videoDuration);
        // The profile is used only for its frame rate.
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        recorder.setAudioEncodingBitRate(44100);
        // 5 * 1024 * 1024 = 5,242,880 bits per second.
        recorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        recorder.setOrientationHint(orientation);
        recorder.setVideoSize(width, height);
        recorder.setVideoFrameRate(profile.videoFrameRate);
        recorder.setOutputFile(outputPath);
    }

    public void setup(SurfaceView surfaceView, Activity activity) {
        if (surfaceView == null) {
            return;
        }
        this.activity = activity;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(surfaceCallback);
    }

    /**
     * Reopens the camera, which releases any running preview, then unlocks it so MediaRecorder can
     * take it over. Returns false when no camera could be opened or prepare or start threw; in
     * that case nothing is recorded, and stopRecording still tears down.
     */
    public boolean startRecording(String path, int orientation) {
        this.orientation = orientation;
        Log.e("CameraShootingUtil", "startVideoRecord: " + orientation);
        outputPath = path;
        openCamera();
        // openCamera leaves camera null when Camera.open fails or finds no back camera.
        if (camera == null) {
            return false;
        }
        camera.unlock();
        prepareRecorder();
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public void openCamera() {
        // Camera.open fails while this process still holds the device, so the old camera is
        // released first.
        if (camera != null) {
            releaseCamera();
        }
        try {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera.
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(surfaceHolder);
            configureCamera();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("CameraShootingUtil", "Error starting camera preview: "
                    + e.getMessage());
        }

    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        // Listeners are detached first so teardown does not trigger the error handler.
        recorder.setOnErrorListener(null);
        recorder.setPreviewDisplay(null);
        recorder.setOnInfoListener(null);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws IllegalStateException when recording never started, and a
            // RuntimeException when no data came in yet (stopped right after start). The old
            // recorder is released here; a fresh instance lets the reset and release below run
            // without error.
            recorder.release();
            recorder = null;
            recorder = new MediaRecorder();
        }
        recorder.reset();
        recorder.release();
        recorder = null;
        if (camera != null) {
            // lock takes the camera back from MediaRecorder before it is released.
            camera.lock();
            releaseCamera();
        }
    }
}
