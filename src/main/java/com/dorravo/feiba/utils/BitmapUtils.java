/*
 * Three separate helpers: one draws an off-screen View into a bitmap, one decodes an image file at
 * a reduced width with power-of-two sampling, and one writes a bitmap into the app's image
 * directory as JPEG or PNG.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.dorravo.feiba.config.ConfigFileDir;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 位图工具
 */
public class BitmapUtils {

    /**
     * 把未显示的 View 按内容大小测量、布局后画成位图
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let a view that has never been laid out take its content size. The
        // layout call must come before draw, or the view draws at zero size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Kept at 1 or more because Bitmap.createBitmap rejects a zero width or height.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 按宽度压缩读取图片：采样率取 2 的幂，使宽度不超过 maxWidth
     */
    public static Bitmap revitionImageSize(String path, int maxWidth) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels. The stream is then
        // reopened because that pass has consumed it.
        options.inJustDecodeBounds = true;
        InputStream in = new FileInputStream(new File(path));
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sampleSize = 1;
        // For a 4000-pixel-wide image with maxWidth 1000, sampleSize goes 1, 2, 4 and stops,
        // because 4000 / 4 = 1000 is not above 1000. A maxWidth of 0 or less decodes at full size.
        while (maxWidth > 0 && (options.outWidth / sampleSize) > maxWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        in = new FileInputStream(new File(path));
        // BitmapFactory returns null when the file cannot be decoded, and that null is passed
        // straight back to the caller.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * 保存位图到应用图片目录
     *
     * @param name 文件名（不含扩展名）
     * @param type 1 为 jpg，其他为 png
     * @return 文件路径，失败时为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name, int type) {
        Bitmap.CompressFormat format = type == 1 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        String ext = type == 1 ? ".jpg" : ".png";
        // An existing file with the same name is overwritten, because FileOutputStream truncates
        // it.
        File file = new File(ConfigFileDir.getImagePath(context), name + ext);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 applies to JPEG; PNG is lossless and ignores the value.
            bitmap.compress(format, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            FeibaLog.e(e.getMessage(), e);
            return null;
        } finally {
            // The stream is closed on both the success and failure paths; an error while closing
            // is dropped after the path has been chosen.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
