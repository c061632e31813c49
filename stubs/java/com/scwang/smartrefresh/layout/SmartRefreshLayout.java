// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): wraps its content, pull down to refresh / up to load more, or autoRefresh()/autoLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private OnRefreshLoadMoreListener listener;
    private OnMultiPurposeListener multiListener;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean enableRefresh = true, enableLoadMore = true, dragging, pullDown;
    private int state = IDLE;
    private final int threshold, touchSlop;
    private float downY, offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthSpec, heightSpec);
            w = Math.max(w, c.getMeasuredWidth());
            h = Math.max(h, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && !dragging && getChildCount() > 0) {
            float dy = e.getY() - downY;
            View content = getChildAt(0);
            pullDown = dy > 0;
            dragging = dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (!dragging) return onInterceptTouchEvent(e) || action == MotionEvent.ACTION_DOWN;
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = (e.getY() - downY) / 2;
            moveTo(pullDown ? Math.max(dy, 0) : Math.min(dy, 0), true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (pullDown && offset >= threshold) {
                moveTo(threshold, false);
                begin(REFRESHING);
            } else if (!pullDown && -offset >= threshold) {
                moveTo(-threshold, false);
                begin(LOADING);
            } else {
                moveTo(0, false);
            }
        }
        return true;
    }

    private void moveTo(float to, boolean isDragging) {
        offset = to;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(to);
        if (to >= 0 && multiListener != null)
            multiListener.onHeaderMoving(header, isDragging, to / threshold, (int) to, threshold, threshold);
    }

    private void begin(int newState) {
        if (listener == null && multiListener == null) {
            state = IDLE;
            moveTo(0, false);
            return;
        }
        state = newState;
        if (newState == REFRESHING) {
            if (listener != null) listener.onRefresh(this);
            if (multiListener != null) multiListener.onRefresh(this);
        } else {
            if (listener != null) listener.onLoadMore(this);
            if (multiListener != null) multiListener.onLoadMore(this);
        }
    }

    private boolean autoStart(final int newState, boolean enabled, int delayed) {
        if (state != IDLE || !enabled) return false;
        state = newState;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == newState) begin(newState);
            }
        }, Math.max(delayed, 0));
        return true;
    }

    /**
     * Duration and dragRate are ignored here; SmartRefreshLayout uses them to animate the header
     * down before it starts refreshing.
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        return autoStart(REFRESHING, enableRefresh, delayed);
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0, 0, 1f);
    }

    @Override
    public boolean autoLoadMore() {
        return autoStart(LOADING, enableLoadMore, 0);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
            moveTo(0, false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
            moveTo(0, false);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * The header is only stored and passed to onHeaderMoving; SmartRefreshLayout adds the header's
     * view to the layout and shows it during a pull, but this stub never does.
     */
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        this.header = header;
        return this;
    }

    /**
     * The footer is only stored and never shown or called; SmartRefreshLayout lays out the footer
     * view below the content.
     */
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        this.footer = footer;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.multiListener = listener;
        return this;
    }
}
