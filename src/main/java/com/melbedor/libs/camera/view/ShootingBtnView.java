/*
 * Draws a round shooting button and counts recording time in whole seconds. A translucent
 * background disc sits behind a filled inner circle, which shrinks while shooting, and a stroked
 * arc fills clockwise from the top as progress grows. startShooting resets progress and starts a
 * self-reposting one-second ticker on the view's handler. Each tick reports progress to the
 * listener and redraws. When the count passes maxProgress, the ticker calls performClick.
 * finishShooting and cancelShooting both reset the view and stop the ticker, but only
 * finishShooting calls onFinished.
 */
package com.melbedor.libs.camera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melbedor.libs.camera.R;

import dc.android.common.util.DensityUtils;

/**
 * <p>拍摄控件</p>
 */
public class ShootingBtnView extends View {
    private Paint backgroundPaint;
    /*进度圆环画笔*/
    private Paint progressPaint;
    /*背景色*/
    private int backgroundColor;
    /*中心圆颜色*/
    private int circleColor;
    private int progressColor;
    private int normalInset;    //未拍摄时，圆圈距离背景的间距
    private int shootingInset;  //拍摄中，圆圈距离背景的间距
    private int currentInset;   //当前圆圈与背景的间距
    /**
     * Callback for each tick and for finish; while it is null those calls are skipped.
     */
    public ShootingProgressListener listener;
    /*进度圆环所占的位置*/
    private RectF arcRect = new RectF();
    /*总进程*/
    private int maxProgress = 30;
    /**
     * Ticks counted since startShooting, starting at 0; onDraw turns it into the arc length.
     */
    private int progress = 0;

    /**
     * Removing itself first means that if startShooting posted a second copy, that pending copy is
     * dropped and only one chain keeps running. With maxProgress 30, ticks at 1s through 31s
     * report 0 through 30. The tick at 32s sees 31 and calls performClick instead of reposting.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            /*先停止*/
            removeCallbacks(this);
            if (progress >= 0 && progress <= maxProgress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
                // The redraw runs only after this tick returns, so it already sees the incremented
                // progress.
                invalidate();
                /*每过1000进行一次计时*/
                postDelayed(progressTicker, 1000);
            } else {
                /*超出最大时间，拍摄完成，停止计时*/
                performClick();
                // The click has finished the shot and reset progress to 0, which stays.
                return;
            }
            progress++;
        }
    };

    public ShootingBtnView(Context context) {
        this(context, null);
    }

    public ShootingBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShootingBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    @SuppressLint("Recycle")
    private void init(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShootingBtnView);
            // If the view is built without attributes, this block is skipped: all three colors
            // keep their int default of 0, which is fully transparent, and maxProgress stays 30.
            backgroundColor = typedArray.getColor(R.styleable.ShootingBtnView_color_background, getResources().getColor(R.color.color_FFFFFF));
            circleColor = typedArray.getColor(R.styleable.ShootingBtnView_color_circle, Color.WHITE);
            progressColor = typedArray.getColor(R.styleable.ShootingBtnView_color_progress, Color.GREEN);
            maxProgress = typedArray.getInteger(R.styleable.ShootingBtnView_max_progress, 30);
            typedArray.recycle();
        }
        /*设置绘制背景画笔*/
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        /*设置绘制进度画笔*/
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // A 6px stroke is centred on arcRect, which onDraw insets by 3px, so the ring touches the
        // view's edge without being clipped.
        progressPaint.setStrokeWidth(6);
        progressPaint.setColor(progressColor);
        assert context != null;
        // 设置初始间距
        normalInset = DensityUtils.dp2px(context, 10.0F);
        shootingInset = DensityUtils.dp2px(context, 20.0F);
        currentInset = normalInset;
    }

    private void startTicking() {
        postDelayed(progressTicker, 1000);
    }

    private void stopTicking() {
        removeCallbacks(progressTicker);
    }

    /**
     * 拍摄开始
     */
    public void startShooting() {
        // A larger inset makes the inner circle smaller while recording.
        currentInset = shootingInset;
        progress = 0;
        invalidate();
        startTicking();
    }

    /**
     * 拍摄结束
     */
    public void finishShooting() {
        currentInset = normalInset;
        progress = 0;
        invalidate();
        // Removes any pending tick so the counter cannot restart after the reset.
        stopTicking();
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * 拍摄取消
     */
    public void cancelShooting() {
        currentInset = normalInset;
        progress = 0;
        invalidate();
        stopTicking();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerRadius = getWidth() / 2;
        //绘制半透明圆形
        backgroundPaint.setColor(backgroundColor);
        // setColor also replaces alpha, so the translucency must be applied after it.
        backgroundPaint.setAlpha(153);      // 0.6 * 255
        canvas.drawCircle(centerRadius, centerRadius, centerRadius, backgroundPaint);

        //绘制内圆圈
        backgroundPaint.setAlpha(255);
        backgroundPaint.setColor(circleColor);
        // For example, a 200px-wide view at density 2 gives an inner radius of 100 - 20 = 80
        // before shooting and 100 - 40 = 60 while shooting.
        int insetRadius = centerRadius - currentInset;
        canvas.drawCircle(centerRadius, centerRadius, insetRadius, backgroundPaint);

        //绘制进度圈
        arcRect.set(3, 3, getWidth() - 3, getWidth() - 3);
        // The sweep uses integer division and starts at the top: with progress 15 and max 30 it is
        // 180 degrees. Height is taken from getWidth, which depends on onMeasure keeping the view
        // square.
        canvas.drawArc(arcRect, -90, progress * 360 / maxProgress, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 强制为正方形
        int length = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(length, length);
    }

    /**
     * 设置最大进度，小于30时不生效
     *
     * @param maxProgress 最大进度
     */
    public void setMaxProgress(int maxProgress) {
        // Values below 30 are ignored and the previous maximum is kept. The XML value read in init
        // has no such floor.
        if (maxProgress >= 30) {
            this.maxProgress = maxProgress;
        }
    }

    /**
     * 设置ShootingProgressListener
     *
     * @param listener ShootingProgressListener
     */
    public void setOnShootingProgressListener(ShootingProgressListener listener) {
        this.listener = listener;
    }

    public interface ShootingProgressListener {
        /**
         * 拍摄进行中
         *
         * @param progress 拍摄进度
         */
        void onProgress(int progress);

        /**
         * 拍摄完成
         */
        void onFinished();
    }
}
