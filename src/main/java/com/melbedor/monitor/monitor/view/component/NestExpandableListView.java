package com.melbedor.monitor.monitor.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NestExpandableListView extends ExpandableListView {

    public NestExpandableListView(Context context) {
        super(context);
    }

    public NestExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE >> 2 (536870911) fits the 30-bit size field of a MeasureSpec, whose top
     * two bits hold the mode, so the AT_MOST mode is kept intact.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so the list shows all rows inside a scrolling parent
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
