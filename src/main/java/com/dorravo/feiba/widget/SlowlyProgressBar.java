/*
 * Drives a ProgressBar fixed to 0–100 and animates it toward each reported value instead of
 * jumping. At most one ValueAnimator runs at a time, because every call cancels the previous one.
 * The bar hides and resets to 0 once 100 is reached.
 */
package com.dorravo.feiba.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 网页加载进度条：把 WebView 的进度平滑地画到传入的 ProgressBar 上，开始加载时显示，到 100 后隐藏。
 */
public class SlowlyProgressBar {

    private final ProgressBar progressBar;
    private ValueAnimator animator;

    public SlowlyProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        progressBar.setMax(100);
    }

    /**
     * 页面开始加载
     */
    public void onProgressStart() {
        cancel();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    /**
     * 进度变化：从当前值动画到新值；到 100 后隐藏
     */
    public void onProgressChange(final int newProgress) {
        cancel();
        // Read after cancelling, so a new animation starts from the value last drawn, not the old
        // target.
        int current = progressBar.getProgress();
        // Lower or equal values are never animated backwards; they only hide the bar when they are
        // 100 or more.
        if (newProgress <= current) {
            finishIfDone(newProgress);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        animator = ValueAnimator.ofInt(current, newProgress);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(value);
                // Hiding waits for the last frame, so a jump from 60 to 100 is drawn over 300 ms
                // before the bar disappears.
                if (value == newProgress) {
                    finishIfDone(newProgress);
                }
            }
        });
        animator.start();
    }

    private void finishIfDone(int progress) {
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(0);
        }
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
