// Stand-in for the ZySwitch widget (com.swip.zyswitch): an on/off switch drawn as a track and knob; a click toggles it and tells the listener, selectTrue/selectFalse set it quietly.
package com.swip.zyswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZySwitch2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean select = true;
    private OnSelectListener listener;

    public ZySwitch2(Context context) {
        this(context, null);
    }

    public ZySwitch2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        select = !select;
        invalidate();
        if (listener != null) listener.getSwitchStatus(select, this);
        return super.performClick();
    }

    public void setOnListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public boolean getIsSelect() {
        return select;
    }

    public void selectTrue() {
        select = true;
        invalidate();
    }

    public void selectFalse() {
        select = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthSpec), resolveSize((int) (28 * d), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(select ? 0xFF4CD964 : 0xFFCCCCCC);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(select ? w - r : r, r, r - 2, paint);
    }
}
