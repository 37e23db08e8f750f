/*
 * Loads a URL into an ImageView with Glide, taking the request's lifecycle from the view's own
 * context.
 */
package com.dorravo.feiba.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 加载网络图片到 ImageView
 */
public class ImageLoaderUtil {

    public static void loadImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
