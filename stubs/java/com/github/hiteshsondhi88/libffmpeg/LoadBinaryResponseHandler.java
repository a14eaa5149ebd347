package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for the FFmpegAndroid wrapper's load callback: FFmpeg.loadBinary calls onSuccess or
 * onFailure on the main thread.
 */
public class LoadBinaryResponseHandler {

    public void onSuccess() {
    }

    public void onFailure() {
    }
}
