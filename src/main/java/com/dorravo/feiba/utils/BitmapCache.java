/*
 * Loads thumbnails for ImageViews and caches them in a map of soft references keyed by path, so
 * the runtime can reclaim them when memory is low. displayBmp checks the map under a lock. On a
 * hit it passes the cached bitmap to the callback. On a miss it shows the default bitmap, decodes
 * a scaled thumbnail on a new thread, stores the result, and posts the callback through the
 * Handler.
 */
package com.dorravo.feiba.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache {

    /**
     * A no-argument Handler binds to the looper of the thread that builds the cache, so loaded
     * results are delivered on that thread, which must have a looper.
     */
    public Handler hanler = new Handler();
    /** 图片缓存 */
    private HashMap<String, SoftReference<Bitmap>> imageCache;
    private Bitmap defaultBitmap;
    private int maxBitmapWidth;

    public BitmapCache(Bitmap defaultBitmap, int maxBitmapWidth) {
        this.imageCache = new HashMap<String, SoftReference<Bitmap>>();
        this.defaultBitmap = defaultBitmap;
        this.maxBitmapWidth = maxBitmapWidth;
    }

    public void displayBmp(final ImageView imageView, String url, final String sourcePath, final ImageCallback callback) {
        final String imagePath = getImagePath(url, sourcePath);
        if(TextUtils.isEmpty(imagePath)){
            return;
        }
        SoftReference<Bitmap> reference;
        // Access is locked on imageCache because loader threads write to the map concurrently.
        synchronized (imageCache) {
            reference = imageCache.get(imagePath);
        }
        if (reference != null) {
            // The soft reference may have been cleared; a null bitmap falls through and the image
            // is loaded again.
            Bitmap bmp = reference.get();
            // 从缓存中获取图片
            if (bmp != null) {
                // On a hit the view is not changed here; only the callback receives the bitmap, so
                // with a null callback nothing is shown.
                if (callback != null) {
                    callback.imageLoad(imageView, bmp, sourcePath);
                }
                return;
            }
        }
        // The placeholder stays in the view until the thumbnail is ready.
        imageView.setImageBitmap(this.defaultBitmap);
        new Thread() {
            // Kept as a field of the thread so the posted Runnable can read it.
            Bitmap thumb;
            public void run() {
                try {
                    // 生成缩略图
                    thumb = BitmapUtils.revitionImageSize(imagePath, maxBitmapWidth);
                } catch (Exception e) {
                }
                // A decode that throws or returns null falls back to the default bitmap.
                if (thumb == null) {
                    thumb = BitmapCache.this.defaultBitmap;
                }
                if (thumb != null) {
                    synchronized (imageCache) {
                        // The default bitmap is cached too, so a path that failed to decode keeps
                        // giving the placeholder until its reference is cleared.
                        imageCache.put(imagePath, new SoftReference<Bitmap>(thumb));
                    }
                }
                if (callback != null) {
                    // The callback runs on the Handler's thread rather than on the loader thread.
                    hanler.post(new Runnable() {
                        public void run() {
                            callback.imageLoad(imageView, thumb, sourcePath);

                        }
                    });

                }
            }

        }.start();

    }

    /**
     * 优先返回url，为空时返回本地路径，都为空返回null
     */
    private String getImagePath(String url, String localPath) {
        // Example: url "a" and path "b" give "a"; an empty url with path "b" gives "b"; both empty
        // give null, and displayBmp then returns early.
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }
        return null;
    }

    /**
     * 图片回调处理
     */
    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }
}
