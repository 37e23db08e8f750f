/*
 * Draws the crop frame over the image: a square as wide as the view minus horizontalPadding on
 * each side, centred vertically. Everything outside it gets a translucent fill, and the square's
 * edge gets a thin outline. ClipZoomImageView computes the same square from the same padding, so
 * both views must be given equal padding.
 */
package com.dorravo.feiba.widget.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 裁剪框：框外半透明遮罩，框为白色描边的正方形，左右各留 horizontalPadding。
 */
class ClipImageBorderView extends View {

    private int mHorizontalPadding;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One density unit in pixels, truncated, so 1 px at density 1.5.
     */
    private final int mBorderWidth;

    ClipImageBorderView(Context context) {
        super(context);
        mBorderWidth = (int) (getResources().getDisplayMetrics().density);
    }

    void setHorizontalPadding(int horizontalPadding) {
        this.mHorizontalPadding = horizontalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 1080×1920 view with 60 px padding gives a 960 px square starting at y = 480.
        int width = getWidth() - 2 * mHorizontalPadding;
        int top = (getHeight() - width) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#aa000000"));
        // Four rectangles (left strip, right strip, above and below the square) cover the outside
        // without overlapping, so the mask has the same opacity everywhere.
        canvas.drawRect(0, 0, mHorizontalPadding, getHeight(), mPaint);
        canvas.drawRect(getWidth() - mHorizontalPadding, 0, getWidth(), getHeight(), mPaint);
        canvas.drawRect(mHorizontalPadding, 0, getWidth() - mHorizontalPadding, top, mPaint);
        canvas.drawRect(mHorizontalPadding, top + width, getWidth() - mHorizontalPadding, getHeight(), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mBorderWidth);
        canvas.drawRect(mHorizontalPadding, top, getWidth() - mHorizontalPadding, top + width, mPaint);
    }
}
