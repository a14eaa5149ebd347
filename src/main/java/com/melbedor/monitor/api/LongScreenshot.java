/*
 * Captures a view as an image, either the visible viewport or a tall page stitched from several
 * viewport captures. start checks inputs, then either captures once or measures the content and
 * launches a worker thread. The worker posts one scroll per page to a handler on the main looper
 * and waits on a shared lock. The main thread scrolls, captures and notifies, and the worker
 * compresses each page. Finally it merges the pages, saves the result to the gallery and posts it
 * back, so callbacks run on the main thread.
 */
package com.melbedor.monitor.api;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;

import com.melbedor.common.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：长截图工具
 */
public class LongScreenshot {
    private static final String TAG = LongScreenshot.class.getCanonicalName();
    /**
     * Shared by the worker and the main thread: the worker holds it while posting each scroll and
     * waits on it, and the main thread takes it to capture a page and notify.
     */
    private final Object LOCK = new Object();

    private Context context;
    private View targetView;
    /**
     * Hand-off slot for one page: written on the main thread by captureCurrentBitmap, then read by
     * the worker once it wakes from LOCK.wait.
     */
    private Bitmap screenshotBitmap;
    private String tag;
    private boolean needScroll;
    private ScreenshotCallback callback;
    /**
     * Set by measureContent. For example, 2500 px of content in a 1000 px view gives scrollCount 2
     * and remainderHeight 500.
     */
    private int contentHeight;
    private int viewHeight;
    private int scrollCount;
    private int remainderHeight;
    private ScreenshotHandler handler;
    private ScreenshotTask task;

    private LongScreenshot(Builder builder) {
        this.context = builder.context;
        this.targetView = builder.view;
        this.tag = builder.tag;
        this.needScroll = builder.needScroll;
        this.callback = builder.callback;
        // Binding to the main looper makes handleMessage, the scroll animation and every callback
        // run on the UI thread, whichever thread posts the message.
        this.handler = new ScreenshotHandler(context.getMainLooper());
    }

    /**
     * On a plain WebView, WHAT_START toggles the vertical scroll bar, which hides a visible bar
     * before paging starts. Any other message turns it back on. The X5 WebView is left untouched.
     */
    private void setScrollBarVisible(int messageWhat) {
        if (null != targetView) {
            if (targetView instanceof WebView) {
                WebView webView = (WebView) targetView;
                boolean verticalScrollBarEnabled = webView.isVerticalScrollBarEnabled();
                webView.setVerticalScrollBarEnabled(messageWhat != ScreenshotHandler.WHAT_START || !verticalScrollBarEnabled);
            } else if (targetView instanceof com.tencent.smtt.sdk.WebView) {
                // 腾讯X5内核
            }
        }
    }

    private void onScrollAnimationUpdate(int startScrollY, ValueAnimator animation) {
        // The animated value runs from 0 to offsetY and is added to the start position, so each
        // page moves relative to where the previous page stopped.
        int scrollY = (int) animation.getAnimatedValue();

        if (null != targetView) {
            targetView.scrollTo(0, scrollY + startScrollY);
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        ImageUtils.saveBitmapToGallery(this.context, bitmap);
    }

    /**
     * @param offsetY Y偏移量
     */
    private void animateScroll(int offsetY) {
        int startScrollY = targetView.getScrollY();

        // The first page arrives with offset 0 and is captured in place. The main thread only gets
        // LOCK once the worker is parked in wait, so this notify reaches it.
        if (offsetY <= 0) {
            synchronized (LOCK) {
                captureCurrentBitmap();
                Log.d(TAG, "主线程滚动截图完毕,环境LongScreenshotRunabable继续工作");
                LOCK.notify();
            }

            return; // 不需要执行上拉动画
        }

        // A 100 ms linear scroll; the capture happens in onAnimationEnd, so the bitmap shows the
        // final position rather than a frame mid-scroll.
        ValueAnimator animator = ValueAnimator.ofInt(0, offsetY);
        Log.w("height", "" + offsetY);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(100);
        animator.addUpdateListener(animation -> onScrollAnimationUpdate(startScrollY, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                onScrollStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                synchronized (LOCK) {
                    captureCurrentBitmap();
                    Log.d(TAG, "主线程滚动截图完毕,环境LongScreenshotRunabable继续工作");
                    LOCK.notify();
                }
            }
        });
        animator.start();
    }

    private String checkPreconditions() {
        if (context == null) {
            return "context not null";
        }

        if (targetView == null) {
            return "target view not null";
        }

        // An empty result means every check passed; start tests it with TextUtils.isEmpty.
        return "";
    }

    /**
     * 截取当前可见窗口
     */
    private void captureViewport() {
        // Runs on the thread that called start. The same compressed bitmap is both saved to the
        // gallery and posted as the result.
        Bitmap viewportBitmap = ImageUtils.getViewBitmap(targetView, context);
        viewportBitmap = ImageUtils.compressBitmap(viewportBitmap);
        saveBitmap(viewportBitmap);
        handler.sendBitmap(viewportBitmap);
    }

    /**
     * 测量WebView相关参数
     */
    private void measureContent() {
        // An UNSPECIFIED measure lets the view report its full content height, while getHeight is
        // its on-screen height; paging is derived from the two.
        targetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        contentHeight = targetView.getMeasuredHeight();
        viewHeight = targetView.getHeight();
        Log.w("height", viewHeight + "ssss");
        scrollCount = contentHeight / viewHeight;
        // The leftover part below the last full page; with 2500 and 1000 it is 2500 - 2 * 1000 =
        // 500.
        remainderHeight = contentHeight - (scrollCount * viewHeight);

        Log.d(TAG,"WebView内容高度: " + contentHeight);
        Log.d(TAG,"WebView控件高度: " + viewHeight);
        Log.d(TAG,"WebView滚动次数: " + scrollCount);
        Log.d(TAG,"WebView剩余高度: " + remainderHeight);
        startWorker();
    }

    /**
     * 启动线程进行截图
     */
    private void startWorker() {
        // A fresh task and thread per run; the task is kept in the field so cancel can set its
        // flag.
        task = new ScreenshotTask();
        new Thread(task).start();
    }

    private void captureCurrentBitmap() {
        screenshotBitmap = ImageUtils.getViewBitmap(targetView, context);
    }

    /**
     * 开始动画回调
     */
    private void onScrollStart() {

    }

    public void start() {
        String failureReason = checkPreconditions();

        // The error goes through the handler, so onError arrives later on the main thread rather
        // than inside start.
        if (!TextUtils.isEmpty(failureReason)) {
            handler.sendError(1001, failureReason);
            return;
        }

        if (!needScroll) {
            // 只截取当前可见窗口
            captureViewport();
        } else {
            // 根据内容高度,开始截图
            measureContent();
        }
    }

    class ScreenshotHandler extends Handler {
        /**
         * Distinct what codes. WHAT_START is posted by the worker before the first page and
         * triggers onStart.
         */
        static final int WHAT_START = 0X190;
        static final int WHAT_ERROR = 0XC8;
        static final int WHAT_RESULT = 0X64;
        static final int WHAT_SCROLL = 0X12C;

        ScreenshotHandler(Looper looper) {
            super(looper);
        }

        private void sendStart() {
            obtainMessage(WHAT_START).sendToTarget();
        }

        private void sendScroll(int offsetY) {
            Message message = obtainMessage(WHAT_SCROLL);
            message.arg1 = offsetY;
            sendMessage(message);
        }

        private void sendError(int errorCode, String reason) {
            Message message = obtainMessage(WHAT_ERROR);
            message.arg1 = errorCode;
            message.obj = reason;
            sendMessage(message);
        }

        private void sendBitmap(Bitmap bitmap) {
            Message message = obtainMessage(WHAT_RESULT);
            message.obj = bitmap;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are handled on the main looper. RESULT and ERROR end a run, SCROLL drives
            // one page, and START announces the first page.
            switch (msg.what) {
                case WHAT_RESULT: {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (null != callback) {
                        callback.onSuccess(bitmap, needScroll);
                    }
                    setScrollBarVisible(msg.what);
                    Log.d(TAG, "------------ finish screenshot ------------");
                    break;
                }
                case WHAT_ERROR: {
                    int errorCode = msg.arg1;
                    String reason = (String) msg.obj;

                    if (null != callback) {
                        callback.onError(errorCode, reason);
                    }

                    setScrollBarVisible(msg.what);
                    // An error also cancels the worker, so a running loop stops before its next
                    // page.
                    cancel();
                    break;
                }

                case WHAT_SCROLL: {
                    int offsetY = msg.arg1;
                    animateScroll(offsetY);
                    break;
                }
                case WHAT_START:
                    if (null != callback) {
                        callback.onStart();
                    }
                    setScrollBarVisible(msg.what);
                    break;
                default:
                    break;
            }
        }
    }

    public void cancel() {
        // Drops the pending page; the worker stops only at its next loop check.
        screenshotBitmap = null;

        if (task != null) {
            // The loop tests this flag before each page. A page already waiting still finishes
            // after its capture, and the merge is skipped.
            task.cancelled = true;
        }

        if (null != handler) {
            handler.removeCallbacks(task);
        }
    }

    class ScreenshotTask implements Runnable {
        private boolean cancelled = false;

        @Override
        public void run() {
            synchronized (LOCK) {
                List<Bitmap> partialBitmaps = new ArrayList<>();
                // 滚动次数
                int totalScrollCount = scrollCount;
                // A partial last page counts as one more: 2 full pages plus 500 px gives 3 pages.
                if (remainderHeight > 0) {
                    totalScrollCount++;
                }

                handler.sendStart();
                // The first page scrolls by 0 and every later one by one full view height, e.g. 0,
                // 1000, 1000.
                for (int i = 0; i < totalScrollCount && !cancelled; i++) {
                    int scrollDistance = i == 0 ? 0 : viewHeight;
                    // Posting while holding LOCK and then waiting means the main thread cannot
                    // reach its synchronized capture until wait releases the lock, so no notify is
                    // missed.
                    handler.sendScroll(scrollDistance);
                    try {
                        Log.d(TAG,"当前线程阻塞,等待主(UI)线程滚动截图");
                        LOCK.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Each page is compressed on the worker thread before it is kept for merging.
                    partialBitmaps.add(ImageUtils.compressBitmap(screenshotBitmap));
                }

                if (!cancelled) {
                    // mergeBitmaps receives the total content height and the partial-page height
                    // so it can assemble the pages into one image.
                    Bitmap bitmap = ImageUtils.mergeBitmaps(partialBitmaps, contentHeight, remainderHeight);
                    Log.d(TAG,"合并图片成功");
                    saveBitmap(bitmap);
                    handler.sendBitmap(bitmap);
                }
            }
        }
    }

    public interface ScreenshotCallback {
        void onStart();

        /**
         * isMultiBitmaps carries the needScroll setting, telling the receiver whether the image
         * was stitched from pages.
         */
        void onSuccess(Bitmap bitmap, boolean isMultiBitmaps);

        void onError(int errorCode, String reason);
    }

    /**
     * Context is required at construction; view and callback are set through chained setters, and
     * needScroll defaults to false.
     */
    public static class Builder {
        private Context context;
        private View view;
        private ScreenshotCallback callback;
        private boolean needScroll;
        private String tag;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCallback(ScreenshotCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setNeedScroll(boolean needScroll) {
            this.needScroll = needScroll;
            return this;
        }

        public LongScreenshot build() {
            return new LongScreenshot(this);
        }
    }
}
