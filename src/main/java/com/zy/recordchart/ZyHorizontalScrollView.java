/*
 * Adds no behaviour of its own: the three constructors pass straight to HorizontalScrollView, so
 * the view can be created from code or inflated from XML, with or without a default style.
 */
package com.zy.recordchart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The chart's horizontal scroller (record_chart layout); RecordChartView listens to its scroll.
 */
public class ZyHorizontalScrollView extends HorizontalScrollView {

    public ZyHorizontalScrollView(Context context) {
        super(context);
    }

    public ZyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
