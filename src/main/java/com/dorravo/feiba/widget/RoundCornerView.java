/*
 * Fills its whole bounds with one rounded rectangle in the paint colour, using a corner radius
 * derived from roundD; both setters redraw at once.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 纯色圆角块：setColor 传颜色资源 id，setRoundD 设圆角直径（dp）。
 */
public class RoundCornerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** 圆角直径，单位 dp */
    private int roundD = 0;

    public RoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundD(int roundD) {
        this.roundD = roundD;
        invalidate();
    }

    /**
     * @param colorRes 颜色资源 id，例如 R.color.approval_fly
     */
    public void setColor(int colorRes) {
        paint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // roundD is a diameter in dp, so it is scaled to pixels and halved: 10 dp at density 3
        // gives a 15 px radius, and the default 0 draws square corners.
        float r = roundD * getResources().getDisplayMetrics().density / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
