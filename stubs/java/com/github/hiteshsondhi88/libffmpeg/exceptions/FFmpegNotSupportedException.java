package com.github.hiteshsondhi88.libffmpeg.exceptions;

/**
 * Stand-in for the FFmpegAndroid wrapper's exception: declared by FFmpeg.loadBinary for a device
 * the ffmpeg binary cannot run on.
 */
public class FFmpegNotSupportedException extends Exception {

    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
