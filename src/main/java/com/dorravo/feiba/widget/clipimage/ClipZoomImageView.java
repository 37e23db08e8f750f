/*
 * Holds the image transform in mScaleMatrix. onLayout sets its starting value once per bitmap, and
 * the scale gesture and drags with one or more fingers change it. After each change, checkBorder
 * shifts the image back so it still covers the crop square. The square is computed from
 * mHorizontalPadding and the view size, just as ClipImageBorderView draws it. clip() renders the
 * view as displayed and cuts that square out.
 */
package com.dorravo.feiba.widget.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 裁剪用的图片：双指缩放、单指拖动，图片始终盖满中间的正方形裁剪框。
 */
class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Upper bound for the matrix scale; the lower bound is initScale, the scale at which the image
     * just covers the square.
     */
    private static final float SCALE_MAX = 4.0f;

    private final Matrix mScaleMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector mScaleGestureDetector;
    private float initScale = 1.0f;
    /**
     * Set by setImageBitmap and cleared after the first layout fits the image, so later layouts
     * keep the user's zoom and position.
     */
    private boolean once = true;
    private int mHorizontalPadding;
    private float mLastX;
    private float mLastY;
    /**
     * Pointer count of the previous event; when it changes, the fingers' centre jumps, so the
     * reference point is reset instead of moving the image.
     */
    private int lastPointerCount;

    ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    void setHorizontalPadding(int horizontalPadding) {
        this.mHorizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The new bitmap must be fitted again, and requestLayout makes onLayout run to do it.
        once = true;
        requestLayout();
    }

    private int clipWidth() {
        return getWidth() - 2 * mHorizontalPadding;
    }

    private int verticalPadding() {
        return (getHeight() - clipWidth()) / 2;
    }

    /**
     * 第一次布局时把图片缩放到短边正好等于裁剪框边长，并居中
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // A width of 0 means the view is not laid out yet, and the fit would use a negative square
        // side.
        if (!once || d == null || getWidth() == 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The larger of the two ratios makes the short side equal to the square. Example: a 960 px
        // square and a 2000×1500 bitmap give max(0.48, 0.64) = 0.64, so the image shows at
        // 1280×960.
        float scale = Math.max(clipWidth() * 1.0f / dw, clipWidth() * 1.0f / dh);
        initScale = scale;
        mScaleMatrix.reset();
        // Translating first centres the bitmap at its natural size; scaling about the view centre
        // afterwards keeps it centred.
        mScaleMatrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
        mScaleMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(mScaleMatrix);
        once = false;
    }

    private float getScale() {
        mScaleMatrix.getValues(matrixValues);
        // Only uniform postScale and postTranslate touch the matrix, so MSCALE_X is the current
        // zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Bitmap bounds in view coordinates under the current matrix; the rect is empty when there is
     * no drawable.
     */
    private RectF getMatrixRectF() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mScaleMatrix.mapRect(rect);
        }
        return rect;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // Zooms in only below SCALE_MAX and out only above initScale, then clamps the factor so
        // the product stays within [initScale, SCALE_MAX]. Example: at scale 3.8 a factor of 1.1
        // would give 4.18, so the factor becomes 4/3.8 ≈ 1.053.
        if ((scale < SCALE_MAX && factor > 1.0f) || (scale > initScale && factor < 1.0f)) {
            if (factor * scale < initScale) {
                factor = initScale / scale;
            }
            if (factor * scale > SCALE_MAX) {
                factor = SCALE_MAX / scale;
            }
            // Scaling about the fingers' focus can pull an edge inside the square, so checkBorder
            // runs before the matrix is applied.
            mScaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            checkBorder();
            setImageMatrix(mScaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, and the same events also drive the drag below, so a pinch
        // both zooms and pans with the movement of the fingers' centre.
        mScaleGestureDetector.onTouchEvent(event);
        // 多指时以各手指的中心点计算拖动
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // This also catches the first event of a gesture, because lastPointerCount is 0 after the
        // previous gesture ended.
        if (pointerCount != lastPointerCount) {
            mLastX = x;
            mLastY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    mScaleMatrix.postTranslate(x - mLastX, y - mLastY);
                    checkBorder();
                    setImageMatrix(mScaleMatrix);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next ACTION_DOWN then counts as a change and resets the reference point.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * 图片边缘不能进入裁剪框内
     */
    private void checkBorder() {
        // Computes a shift per axis that pulls any edge lying inside the square back to the
        // square's side; e.g. rect.left = 80 with 60 px padding gives deltaX = −20. While scale ≥
        // initScale the image is at least as large as the square, so at most one edge per axis can
        // be inside.
        RectF rect = getMatrixRectF();
        float deltaX = 0;
        float deltaY = 0;
        float left = mHorizontalPadding;
        float right = getWidth() - mHorizontalPadding;
        float top = verticalPadding();
        float bottom = getHeight() - verticalPadding();
        if (rect.left > left) {
            deltaX = left - rect.left;
        } else if (rect.right < right) {
            deltaX = right - rect.right;
        }
        if (rect.top > top) {
            deltaY = top - rect.top;
        } else if (rect.bottom < bottom) {
            deltaY = bottom - rect.bottom;
        }
        mScaleMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 把当前显示画到位图上，再裁出中间的正方形
     */
    Bitmap clip() {
        // Draws the view at its current size into an ARGB_8888 bitmap, so the crop holds the
        // displayed, scaled pixels, not the source bitmap's.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        // Uses the same square as checkBorder and the frame: x from mHorizontalPadding, y from
        // verticalPadding, side clipWidth.
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, verticalPadding(), clipWidth(), clipWidth());
    }
}
