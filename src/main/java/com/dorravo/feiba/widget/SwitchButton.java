/*
 * A self-drawn on/off switch: a pill-shaped track coloured by state, with a white knob at its left
 * or right end. A click runs toggle(), which flips the state, redraws and notifies the listener.
 * setChecked from code only redraws, so callers can set the initial state without triggering their
 * own handler.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮。点击切换并回调 OnCheckedChangeListener；代码里调用 setChecked 只改状态，不回调。
 */
public class SwitchButton extends View implements Checkable {

    private boolean checked = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int checkedColor = Color.parseColor("#1E88E5");
    private final int uncheckedColor = Color.parseColor("#DDDDDD");

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonPaint.setColor(Color.WHITE);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp scaled by density, e.g. 150 by 90 px at density 3; resolveSize lets
        // an exact or smaller parent limit win.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        backgroundPaint.setColor(checked ? checkedColor : uncheckedColor);
        rect.set(0, 0, w, h);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(rect, h / 2, h / 2, backgroundPaint);
        // The knob radius is 2 px less than half the height, leaving a thin border. Its centre
        // sits half a height from the chosen end, e.g. for 150 by 90 px it is at x 45 when off and
        // 105 when on.
        float r = h / 2 - 2;
        float cx = checked ? w - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, r, buttonPaint);
    }

    /**
     * 只改显示状态，不回调监听
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * 切换状态并回调监听
     */
    @Override
    public void toggle() {
        checked = !checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        onCheckedChangeListener = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
