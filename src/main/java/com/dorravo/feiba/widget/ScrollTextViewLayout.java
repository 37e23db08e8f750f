/*
 * LinearLayout that cycles its first child TextView through an array of strings, sliding the text
 * up by its own height and then showing the next entry. setTextArray starts the loop by posting
 * show on mHandler after mInterval. Each run starts a translate animation whose end callback sets
 * the next string and posts show again, so the cycle keeps itself going. mTextView is taken in
 * onFinishInflate and mTextHight in onLayout, and both must be set before setTextArray or the
 * first show run.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class ScrollTextViewLayout extends LinearLayout {
    private int mDuration = 500;
    private int mInterval = 2000;

    private int mTextHight;
    private int mIndex = 0;
    private Handler mHandler = new Handler();

    private TextView mTextView;
    private String[] mTextArray;

    public ScrollTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.scrollText);
        // Duration and interval come from the scrollText styleable attributes and default to 500
        // ms and 3000 ms, replacing the field initialisers.
        mDuration = typedArray.getInteger(R.styleable.scrollText_duration, 500);
        mInterval = typedArray.getInteger(
                R.styleable.scrollText_interval, 3000);
    }

    public String[] getTextArray() {
        return mTextArray;
    }

    public void setTextArray(String[] textArr) {
        mTextArray = textArr;
        // Clearing any pending show first stops repeated calls from running two cycles at once.
        mHandler.removeCallbacks(show);
        // A single entry is shown directly without scrolling; an empty array throws
        // ArrayIndexOutOfBoundsException at index 0.
        if (mTextArray.length < 2) {
            mTextView.setText(mTextArray[0]);
        } else {
            mHandler.postDelayed(show, mInterval);
        }
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextView = (TextView) getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The child's laid-out height is the scroll distance for each step.
        mTextHight = mTextView.getHeight();
    }

    Runnable show = new Runnable() {
        @Override
        public void run() {
            int startY = 0;
            int stopY = -mTextHight;
            // Moves the text from its own position up by exactly its height, so it slides out of
            // sight above.
            TranslateAnimation animation = new TranslateAnimation(0, 0, startY,
                    stopY);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Wraps the index; with three strings the animation ends show entries 0, 1, 2
                    // and then 0 again.
                    mIndex = mIndex % mTextArray.length;
                    // Without fillAfter the view returns to its place when the animation ends, so
                    // the new text appears in the original position.
                    mTextView.setText(mTextArray[mIndex]);
                    mTextView.setVisibility(View.VISIBLE);
                    mIndex++;
                    mHandler.removeCallbacks(show);
                    // Schedules the next step only after this animation ends, so the gap between
                    // scrolls is mInterval plus the animation time.
                    mHandler.postDelayed(show, mInterval);
                }
            });
            mTextView.startAnimation(animation);
        }
    };
}
