package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for the FFmpegAndroid wrapper's execute callback. FFmpeg.execute calls these on the main
 * thread: onStart, onProgress for each output line, then onSuccess or onFailure with the whole
 * output, then onFinish. Subclasses override the ones they need.
 */
public class ExecuteBinaryResponseHandler {

    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
