/*
 * Builds argument arrays for ffmpeg: transcoding, overlaying an image, cutting a time range,
 * remuxing to MPEG-TS with Annex B H.264, and concatenating two files. The methods only assemble
 * strings and leave running them to the caller.
 */
package com.melbedor.libs.camera.media;

import android.annotation.SuppressLint;

public class FfmpegCommands {
    //视频转码
    public static String[] buildTranscodeArgs(String source, String target) {
        // Re-encodes the video with libx264 at CRF 30, 25 fps and a 200k bitrate and buffer, while
        // copying the audio unchanged.
        return new String[]{
                "-y", "-i", source,
                "-codec:a", "copy", "-codec:v", "libx264", "-preset", "ultrafast",
                "-crf", "30", "-r", "25", "-bufsize", "200k", "-b:v",
                "200k", target
        };
    }

    //视频水印
    @SuppressLint("DefaultLocale")
    public static String[] buildOverlayArgs(String source, String target, String png) {
        return new String[]{
                "-y", "-i", source,
                "-i", png,
                "-filter_complex", "overlay=0:0",
                "-preset", "ultrafast",
                target
        };
    }

    //视频裁剪
    public static String[] buildCutArgs(String source, String dest, String begin, String duration) {
        // Here -ss and -t come before -i, so they apply to the input; both streams are copied
        // without re-encoding.
        return new String[]{
                "-y", "-ss", begin, "-t", duration,
                "-i", source, "-vcodec", "copy", "-acodec", "copy",
                dest
        };
    }

    //视频转ts,并优化播放的速度
    public static String[] buildAnnexBArgs(String source, String output) {
        return new String[]{
                "-i", source, "-vcodec", "copy", "-acodec", "copy",
                "-vbsf", "h264_mp4toannexb", output
        };
    }

    //视频合并
    public static String[] buildConcatArgs(String videoA, String videoB, String output) {
        // The concat protocol joins the inputs byte by byte, which suits MPEG-TS files such as
        // those from buildAnnexBArgs.
        return new String[]{
                "-i", "concat:" + videoA + "|" + videoB,
                "-acodec", "copy", "-vcodec", "copy", "-absf", "aac_adtstoasc",
                output
        };
    }
}
