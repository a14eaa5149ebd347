/*
 * Turns a source video into a watermarked clip by chaining ffmpeg commands through the FFmpeg
 * wrapper. init loads the binary. clipVideo cuts the requested span and starts the chain, and each
 * success calls processStep with the finished step number to build and launch the next command.
 * The cut is transcoded and split into its first 10 s and the rest, the watermark is overlaid on
 * the first part, and both parts are converted to .ts files and concatenated into the monitor
 * directory before onClipSuccess is called. The steps share the intermediate paths as fields,
 * which the next clipVideo overwrites.
 */
package com.melbedor.libs.camera.presenter;

import android.content.Context;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.melbedor.libs.camera.contract.VideoClipPresenter;
import com.melbedor.libs.camera.contract.VideoClipView;
import com.melbedor.libs.camera.media.FfmpegCommands;
import com.melbedor.libs.camera.media.MediaFileUtil;

import dc.android.mvp.base.BasePresenter;

public class VideoClipPresenterImpl<V extends VideoClipView> extends BasePresenter<V> implements VideoClipPresenter<V> {

    private Context context;
    /**
     * Null until init; runCommand uses it without a check, so calling clipVideo before init throws
     * NullPointerException.
     */
    private FFmpeg ffmpeg;
    private String logTag = "VideoClipPresenter";

    /**
     * 转码
     */
    private String transcodedPath;
    /**
     * 剪切
     */
    private String cutPath;
    /**
     * 取前10秒
     */
    private String headPath;
    /**
     * Output of step 3: the first part with the watermark overlaid.
     */
    private String middlePath;
    /**
     * 取第10秒之后的部分
     */
    private String tailPath;
    /**
     * Output of step 4: middlePath converted to a .ts file.
     */
    private String middleTsPath;
    /**
     * Output of step 5: tailPath converted to a .ts file.
     */
    private String tailCopyPath;
    /**
     * 输出文件的路径
     */
    private String outputPath;
    /**
     * Image path overlaid in step 3, stored by clipVideo.
     */
    private String watermarkPath;


    @Override
    public void init(Context context) {
        this.context = context;
        // Runs on every init call; the FFmpeg instance is created once and reused, but loadBinary
        // runs each time.
        loadFfmpeg(context);
    }

    /**
     * step goes to processStep only from onSuccess, so the next command starts after this one
     * succeeds; a failure is reported to the view and ends the chain. If a command is already
     * running, this call is dropped and the chain stops without telling the view.
     */
    private void runCommand(final String[] cmd, final int step) {
        try {
            ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onStart() {
                    Log.d(logTag, "Started command : ffmpeg " + cmd);
                }

                @Override
                public void onSuccess(String message) {
                    Log.e(logTag, "onSuccess:  "+message);
                    processStep(step);
                }

                @Override
                public void onProgress(String message) {
                    Log.d(logTag, "progress : " + message);
                }

                @Override
                public void onFailure(String message) {
                    Log.d(logTag, "FAILED with output : " + message);
                    if (isViewAttached()) {
                        getView().onClipFailed();
                    }
                }

                @Override
                public void onFinish() {
                    Log.d(logTag, "Finished command : ffmpeg " + cmd);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // do nothing for now
        }

    }

    @Override
    public void clipVideo(String watermarkPath, String videoPath, int start, int duration) {
        // watermarkPath is kept for the overlay in step 3. videoPath is used only by the first cut.
        this.watermarkPath = watermarkPath;
        // Each intermediate file gets a fresh name from newVideoFileName in the source directory.
        cutPath = MediaFileUtil.getSourceDir() + MediaFileUtil.newVideoFileName();
        // The cut runs with step 0, so its success calls processStep(0), which starts the
        // transcode.
        runCommand(FfmpegCommands.buildCutArgs(videoPath, cutPath,
                String.valueOf(start),
                String.valueOf(duration)), 0);
    }

    private void loadFfmpeg(Context context) {
        try {
            if (ffmpeg == null) {
                Log.d(logTag, "ffmpeg : era nulo");
                ffmpeg = FFmpeg.getInstance(context);
            }

            // onClipFailed reaches the view only while it is attached. If
            // FFmpegNotSupportedException is thrown, the view is never told.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    if (isViewAttached()) {
                        getView().onClipFailed();

                    }
                }

                @Override
                public void onSuccess() {
                    Log.d(logTag, "ffmpeg : correct Loaded");
                }
            });

        } catch (FFmpegNotSupportedException e) {

        } catch (Exception e) {
            Log.d(logTag, "EXception no controlada : " + e);
        }
    }

    /**
     * Public, so calling it with a step number restarts the chain from that point using the paths
     * already in the fields.
     */
    public void processStep(int step) {
        String[] command;
        int nextStep;
        // The case number is the step that just finished; each case names a new output, builds the
        // command from earlier outputs and sets the step to report when that command succeeds.
        switch (step) {
            case 0:
                transcodedPath = MediaFileUtil.getSourceDir() + MediaFileUtil.newVideoFileName();
                command = FfmpegCommands.buildTranscodeArgs(cutPath, transcodedPath);
                nextStep = 1;
                break;
            case 1:
                headPath = MediaFileUtil.getSourceDir() + MediaFileUtil.newVideoFileName();
                // Takes seconds 0 to 10 of the transcoded file.
                command = FfmpegCommands.buildCutArgs(transcodedPath, headPath, String.valueOf(0), String.valueOf(10));
                nextStep = 2;
                break;
            case 2:
                tailPath = MediaFileUtil.getSourceDir() + MediaFileUtil.newVideoFileName();
                // Example: a duration of 25000 ms gives 15 s.
                int tailDuration = (MediaFileUtil.getVideoDuration(transcodedPath) + 999) / 1000 - 10;
                // Example: 25400 ms rounds up to 26 s and gives 16; a transcoded file of 10 s or
                // less gives zero or a negative length, which is passed on as is.
                command = FfmpegCommands.buildCutArgs(transcodedPath, tailPath, String.valueOf(10), String.valueOf(tailDuration));
                nextStep = 3;
                break;
            case 3:
                middlePath = MediaFileUtil.getSourceDir() + MediaFileUtil.newVideoFileName();
                // Reads headPath and watermarkPath; middlePath is this command's output.
                command = FfmpegCommands.buildOverlayArgs(headPath, middlePath, watermarkPath);
                nextStep = 4;
                break;
            case 4:
                middleTsPath = MediaFileUtil.getSourceDir() + MediaFileUtil.newTsFileName();
                // Only the watermarked first part and the tail are converted; these two .ts files
                // are the concat inputs.
                command = FfmpegCommands.buildAnnexBArgs(middlePath, middleTsPath);
                nextStep = 5;
                break;
            case 5:
                tailCopyPath = MediaFileUtil.getSourceDir() + MediaFileUtil.newTsFileName();
                command = FfmpegCommands.buildAnnexBArgs(tailPath, tailCopyPath);
                nextStep = 6;
                break;
            case 6:
                // The final file goes to the monitor directory, unlike the intermediates in the
                // source directory.
                outputPath = MediaFileUtil.getMonitorDir() + MediaFileUtil.newVideoFileName();
                command = FfmpegCommands.buildConcatArgs(middleTsPath, tailCopyPath, outputPath);
                // -1 makes the next processStep call report success instead of running another
                // command.
                nextStep = -1;
                break;
            //  不接着步骤走
            case -1:
                // If the view has detached, the finished output path is not delivered anywhere.
                if (isViewAttached()) {
                    getView().onClipSuccess(outputPath);
                }
                return;
            // Any other step number ends the chain without a call to the view.
            default:
                return;
        }
        runCommand(command, nextStep);
    }
}
