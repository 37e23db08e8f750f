/*
 * Static helpers for Android data binding. Three binding adapters each resolve a resource id
 * through the supplied Context and apply it to a view as an image, a text colour or a layout
 * background. Two further methods read a string resource and the installed package's version name.
 */
package com.dorravo.feiba.utils.databinding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * description：dataBinding自定义方法
 */
public class DataBinding {
    public static String getString(Context context, int id){
        return context.getResources().getString(id);
    }

    /**
     * Data binding calls this only when a layout sets both attributes on an ImageView, and id must
     * be a drawable resource id.
     */
    @BindingAdapter({"bind:imageUrl","bind:imageContext"})
    public static void loadImageUrl(ImageView view, Integer id,Context context) {
        view.setImageDrawable(context.getResources().getDrawable(id));
    }

    @BindingAdapter({"bind:txtColor","bind:imageContext"})
    public static void loadTxtColor(TextView view, Integer id,Context context) {
        view.setTextColor(context.getResources().getColor(id));
    }

    @BindingAdapter({"bind:layImageUrl","bind:layImageContext"})
    public static void loadImageUrlLay(LinearLayout view, Integer id,Context context) {
        view.setBackgroundDrawable(context.getResources().getDrawable(id));
    }

    /**
     * 获取当前应用的版本名
     *
     * @param context 上下文
     * @return 当前应用的版本名
     */
    public static String getVersionNames(Context context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 requests no extra package data, and a NameNotFoundException from getPackageInfo
        // leaves through the throws clause.
        PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
        String versionNames = info.versionName;
        // String.valueOf turns a null versionName into the text "null" instead of returning null.
        return String.valueOf(versionNames);
    }

    /**
     * 得到uuid
     *
     * @param context 上下文
     * @return 固定值 "1"
     */
    public static String getUUid(Context context) {
        // The context argument is not read, so every caller gets the same value.
        return "1";
    }


}
