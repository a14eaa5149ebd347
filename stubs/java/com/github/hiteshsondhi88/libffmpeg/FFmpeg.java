package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FFmpegAndroid wrapper (com.github.hiteshsondhi88.libffmpeg.FFmpeg). The wrapper's
 * own ffmpeg binary can't run on this host, so each command is handed on to the host's ffmpeg at
 * /usr/bin/ffmpeg, one command at a time, on a background thread. The handlers are called on the
 * main thread.
 */
public class FFmpeg {

    private static final String BINARY = "/usr/bin/ffmpeg";

    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * Reports onSuccess when the ffmpeg binary is there and can be run, else onFailure.
     */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        final boolean loaded = new File(BINARY).canExecute();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    handler.onSuccess();
                } else {
                    handler.onFailure();
                }
            }
        });
    }

    /**
     * Runs ffmpeg with cmd as its arguments (without the program name). Each line ffmpeg prints
     * goes to onProgress; exit code 0 gives onSuccess, anything else onFailure, both with the whole
     * output, then onFinish.
     */
    public synchronized void execute(final String[] cmd, final ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        running = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                int exitCode = -1;
                try {
                    List<String> command = new ArrayList<>();
                    command.add(BINARY);
                    command.addAll(Arrays.asList(cmd));
                    ProcessBuilder builder = new ProcessBuilder(command);
                    builder.redirectErrorStream(true);
                    builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
                    Process process = builder.start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String progress = line;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(progress);
                            }
                        });
                    }
                    reader.close();
                    exitCode = process.waitFor();
                } catch (Exception e) {
                    output.append(e.toString());
                }
                final boolean success = exitCode == 0;
                // The next command may be started from the result callbacks.
                running = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            handler.onSuccess(output.toString());
                        } else {
                            handler.onFailure(output.toString());
                        }
                        handler.onFinish();
                    }
                });
            }
        }, "ffmpeg").start();
    }
}
