/*
 * Runs FrameExtractor.extractFrames on its own thread with the arguments stored by the
 * constructor, so frame paths arrive through the given Handler while the caller continues. Width
 * and height are passed to the extractor unchanged.
 */
package com.melbedor.libs.camera.media;

import android.os.Handler;

public class RecordingThread extends Thread {
    private FrameExtractor extractor;

    private String sourcePath;
    private String outputDir;
    private long start;
    private long end;
    private int frameCount;

    public RecordingThread(int width, int height, Handler handler, String sourcePath, String outputDir, long start, long end, int frameCount) {
        this.sourcePath = sourcePath;
        this.outputDir = outputDir;
        this.start = start;
        this.end = end;
        this.frameCount = frameCount;
        this.extractor = new FrameExtractor(width, height, handler);
    }

    @Override
    public void run() {
        super.run();
        extractor.extractFrames(sourcePath, outputDir, start, end, frameCount);
    }
}
