/*
 * Lets the Banner widget load each slide with Glide. path stays untyped, so anything Glide's load
 * accepts can be passed, such as a URL string.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图（Banner）的图片加载：用 Glide 加载地址
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
