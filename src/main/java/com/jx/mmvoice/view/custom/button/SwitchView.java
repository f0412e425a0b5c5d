/*
 * Draws a toggle switch entirely in onDraw from the single boolean isOpened, and sizes itself to
 * 48x28 dp unless the parent's spec overrides it. A click computes the opposite state. With no
 * listener set, the click applies that state through toggleSwitch. With a listener set, the click
 * only passes the state on, so the drawing changes only when toggleSwitch is called.
 */
package com.jx.mmvoice.view.custom.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: a rounded track, pink when on and grey when off, with a white knob. A click only
 * reports the wanted state; the listener decides and calls toggleSwitch.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#FFFF74A3");
    private static final int COLOR_OFF = Color.parseColor("#FFDDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean isOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.toggle(this, !isOpened);
            } else {
                toggleSwitch(!isOpened);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the spec is EXACTLY or smaller at most. At
        // density 2 the default is 96x56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Half the height makes the track ends full semicircles and is also the y of the knob
        // centre.
        float radius = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(isOpened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The knob inset is h/14 but at least 2 px. For h = 56 the inset is 4, giving a knob
        // radius of 24 inside a track radius of 28.
        float knob = radius - Math.max(2, h / 14);
        mPaint.setColor(Color.WHITE);
        // The knob centre sits one radius in from the right end when on, and from the left end
        // when off.
        canvas.drawCircle(isOpened ? w - radius : radius, radius, knob, mPaint);
    }

    public void toggleSwitch(boolean open) {
        isOpened = open;
        // Only redraws. No listener is notified here, so calling this from the listener does not
        // loop.
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public interface OnStateChangedListener {
        void toggle(SwitchView view, boolean isOpened);
    }
}
