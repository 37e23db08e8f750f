/*
 * Stacks the zoomable image and the frame in a RelativeLayout, both filling it, with the frame
 * added last so it draws on top. The constructor converts the padding from dp to pixels once and
 * gives the same value to both children. It then loads the first picked image, decoded at reduced
 * size. clip() delegates to the image view, which crops the same square the frame shows.
 */
package com.dorravo.feiba.widget.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.dorravo.feiba.manager.BimpManager;

/**
 * 头像裁剪区：可缩放拖动的图片上盖一个正方形裁剪框，clip() 返回框内的图片。
 * 显示的是图片选择页（单选模式）刚选中的那张，即 BimpManager 里的第一张。
 */
public class ClipImageLayout extends RelativeLayout {

    private final ClipZoomImageView mZoomImageView;
    private final ClipImageBorderView mClipImageView;

    /** 裁剪框左右两边留白，单位 dp */
    private int mHorizontalPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mZoomImageView = new ClipZoomImageView(context);
        mClipImageView = new ClipImageBorderView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mZoomImageView, lp);
        addView(mClipImageView, lp);

        // From here on the field holds pixels, not dp.
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                mHorizontalPadding, getResources().getDisplayMetrics());
        mZoomImageView.setHorizontalPadding(mHorizontalPadding);
        mClipImageView.setHorizontalPadding(mHorizontalPadding);

        // When nothing is picked, or the file can't be decoded, the image view stays empty.
        if (!BimpManager.getBimapArray().isEmpty()) {
            Bitmap bitmap = decode(BimpManager.getBimapArray().get(0).imagePath);
            if (bitmap != null) {
                mZoomImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 按屏幕大小缩小解码，避免大图占满内存
     */
    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The target is the screen width in pixels, kept at least 1.
        int target = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
        int sample = 1;
        // Keeps halving while both sides stay at or above the screen width, so the short side is
        // never sampled below it. Example: a 4000×3000 photo on a 1080 px screen reaches sample 2
        // (2000×1500); sample 4 would give 1000×750, so it stops at 2.
        while (options.outWidth / (sample * 2) >= target && options.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 裁切出框内的图片
     */
    public Bitmap clip() {
        return mZoomImageView.clip();
    }
}
