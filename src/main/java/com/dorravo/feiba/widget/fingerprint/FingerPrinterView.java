/*
 * Draws a fingerprint icon as four concentric arcs whose stroke color depends on state. setState
 * stores the state, redraws, then notifies the listener, so the listener sees the new state
 * already in place. Nothing in this class changes the state by itself.
 */
package com.dorravo.feiba.widget.fingerprint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指纹图标。状态：0 未开始，1 验证失败，2 验证成功，3 正在识别；不同状态画不同颜色。
 * setState 后回调 OnStateChangedListener.onChange(state)。
 */
public class FingerPrinterView extends View {

    public static final int STATE_NO_SCANING = 0;
    public static final int STATE_WRONG_PWD = 1;
    public static final int STATE_CORRECT_PWD = 2;
    public static final int STATE_SCANING = 3;

    private int state = STATE_NO_SCANING;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public FingerPrinterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 3 dp stroke.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is accepted; values outside 0–3 draw in the default color.
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
        if (listener != null) {
            listener.onChange(state);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 80 dp; resolveSize uses it under WRAP_CONTENT, takes an exact size
        // from the parent, and shrinks it to an AT_MOST limit.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (state) {
            case STATE_WRONG_PWD:
                paint.setColor(Color.parseColor("#E53935"));
                break;
            case STATE_CORRECT_PWD:
                paint.setColor(Color.parseColor("#43A047"));
                break;
            case STATE_SCANING:
                paint.setColor(Color.parseColor("#1E88E5"));
                break;
            default:
                paint.setColor(Color.parseColor("#999999"));
                break;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius of the outer arc, inset by the stroke width so the stroke is not clipped at the
        // view's edges.
        float max = Math.min(cx, cy) - paint.getStrokeWidth();
        // 几道同心弧表示指纹纹路
        for (int i = 1; i <= 4; i++) {
            // Arc i has radius i/4 of max and sweeps 260 − 10i degrees from 200°. Example: with
            // max = 100 the radii are 25, 50, 75 and 100 px, and the sweeps are 250°, 240°, 230°
            // and 220°.
            float r = max * i / 4f;
            rect.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(rect, 200, 260 - i * 10, false, paint);
        }
    }

    public interface OnStateChangedListener {
        void onChange(int state);
    }
}
