/*
 * A vertical letter index. onDraw splits the view's height into equal cells, one per letter, and
 * onTouchEvent maps the finger's y to the same cells, so drawing and hit testing agree. choose is
 * the state the two share: the touch handler sets it, fires the listener and overlay only when it
 * changes, and onDraw highlights that cell. Lifting or cancelling the touch resets choose to -1
 * and hides the overlay.
 */
package com.dorravo.feiba.widget.citylist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母导航条: draws its letters top to bottom; touching or sliding over it reports the
 * letter under the finger to the listener (once per change) and shows it in the overlay TextView
 * until the finger lifts. The city pickers' letters are 历史, 热门 and A–Z.
 */
public class SideLetterBar extends View {
    private static final String[] CITY_LETTERS = {"历史", "热门", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Fixed at construction; a subclass can pass its own set through the protected constructor.
     */
    private final String[] letters;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, CITY_LETTERS);
    }

    protected SideLetterBar(Context context, AttributeSet attrs, String[] letters) {
        super(context, attrs);
        this.letters = letters;
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The TextView that shows the letter being touched. */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // With 28 letters and a 560 px view each cell is 20 px; placing the baseline at 0.7 of the
        // cell puts letter i's baseline at 20·i + 14.
        float cell = (float) height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            canvas.drawText(letters[i], width / 2f, cell * i + cell * 0.7f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Returning true for every action keeps the gesture after ACTION_DOWN, so move events keep
        // arriving.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
            invalidate();
            return true;
        }
        int height = getHeight();
        // Before layout the height is 0, and the division below would give no usable index.
        if (height <= 0) {
            return true;
        }
        // Example: y = 100 in a 560 px bar of 28 letters gives 100/560·28 = 5, which is "D".
        // Touches above or below the bar are clamped to the first or last letter.
        int index = (int) (event.getY() / height * letters.length);
        index = Math.max(0, Math.min(letters.length - 1, index));
        // Sliding within one cell sends nothing; the listener only hears about changes.
        if (index != choose) {
            choose = index;
            if (onLetterChangedListener != null) {
                onLetterChangedListener.onLetterChanged(letters[index]);
            }
            if (overlay != null) {
                overlay.setText(letters[index]);
                overlay.setVisibility(VISIBLE);
            }
            invalidate();
        }
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
