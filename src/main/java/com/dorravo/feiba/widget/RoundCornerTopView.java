package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 上边两个角是圆角的容器（圆角半径 8dp），下边两个角保持直角。
 */
public class RoundCornerTopView extends LinearLayout {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundCornerTopView(Context context) {
        this(context, null);
    }

    public RoundCornerTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
