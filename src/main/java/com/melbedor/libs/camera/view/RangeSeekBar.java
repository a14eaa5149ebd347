package com.melbedor.libs.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p>视频裁剪选取框</p>
 * A bar with two thumbs that selects a range of whole values (seconds on the clip screen) between
 * absoluteMin and absoluteMax, keeping at least min_cut_time between them. The track is inset by
 * 38dp on each side so that it lines up with the thumbnail strip under it. The listener gets the
 * range with MotionEvent.ACTION_DOWN when a thumb is pressed, ACTION_MOVE while it is dragged (if
 * notifyWhileDragging is set) and ACTION_UP when it is let go.
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    private long minCutTime;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener listener;

    private Thumb pressedThumb;
    private final float inset;
    private final float thumbWidth;
    private final float borderWidth;
    private final Paint shadePaint = new Paint();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        float density = context.getResources().getDisplayMetrics().density;
        inset = 38 * density;
        thumbWidth = 12 * density;
        borderWidth = 2 * density;
        shadePaint.setColor(Color.parseColor("#99000000"));
        thumbPaint.setColor(Color.parseColor("#3C8EFF"));
    }

    public void setSelectedMinValue(long value) {
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    /**
     * The shortest selection. A video shorter than this can only be selected whole.
     */
    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes all the room the parent offers, since the bar lies over the thumbnail strip.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (inset * 2 + 200 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (56 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float valueToX(long value) {
        long range = absoluteMax - absoluteMin;
        float trackWidth = getWidth() - inset * 2;
        return range <= 0 ? inset : inset + (value - absoluteMin) * trackWidth / range;
    }

    private long xToValue(float x) {
        float trackWidth = getWidth() - inset * 2;
        if (trackWidth <= 0) {
            return absoluteMin;
        }
        float ratio = Math.max(0f, Math.min(1f, (x - inset) / trackWidth));
        return absoluteMin + Math.round(ratio * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        int height = getHeight();
        // Shades the parts of the strip outside the selection.
        canvas.drawRect(inset, 0, minX, height, shadePaint);
        canvas.drawRect(maxX, 0, getWidth() - inset, height, shadePaint);
        // Frames the selection and draws the two thumbs just outside it.
        canvas.drawRect(minX, 0, maxX, borderWidth, thumbPaint);
        canvas.drawRect(minX, height - borderWidth, maxX, height, thumbPaint);
        canvas.drawRect(minX - thumbWidth, 0, minX, height, thumbPaint);
        canvas.drawRect(maxX, 0, maxX + thumbWidth, height, thumbPaint);
    }

    /**
     * The thumb nearer to x, if x is within two thumb widths of it.
     */
    private Thumb findThumb(float x) {
        float minDistance = Math.abs(x - (valueToX(selectedMin) - thumbWidth / 2));
        float maxDistance = Math.abs(x - (valueToX(selectedMax) + thumbWidth / 2));
        float touchRange = thumbWidth * 2;
        if (minDistance > touchRange && maxDistance > touchRange) {
            return null;
        }
        return minDistance <= maxDistance ? Thumb.MIN : Thumb.MAX;
    }

    private void moveThumb(float x) {
        long cut = Math.min(minCutTime, absoluteMax - absoluteMin);
        long value = xToValue(x);
        if (pressedThumb == Thumb.MIN) {
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - cut));
        } else {
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + cut));
        }
        invalidate();
    }

    private void notifyListener(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = findThumb(event.getX());
                if (pressedThumb == null) {
                    return false;
                }
                setPressed(true);
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    moveThumb(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener(MotionEvent.ACTION_MOVE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        moveThumb(event.getX());
                    }
                    setPressed(false);
                    // A cancelled drag ends like a release, so the screen resumes playing.
                    notifyListener(MotionEvent.ACTION_UP);
                    pressedThumb = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
