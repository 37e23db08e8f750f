/*
 * Builder that collects picker options into a Bundle under package-private keys shared with
 * PhotoPickerActivity, then wraps them into an explicit Intent. Options left unset fall back to
 * the activity's own defaults. The result comes back to the Fragment through
 * startActivityForResult with REQUEST_CODE.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 图片选择入口：PhotoPicker.builder().setPhotoCount(4)...start(context, fragment) 打开 PhotoPickerActivity，
 * 选好后 fragment 的 onActivityResult 收到 REQUEST_CODE(233)，选中的图片路径在 "SELECTED_PHOTOS" 里。
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * These keys must match the ones PhotoPickerActivity reads in onCreate.
     */
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Bundle options = new Bundle();

        /** 最多可选几张 */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            options.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        /** 第一格是否为拍照 */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            options.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        /** 不提供大图预览，点图片直接勾选（调用方都传 false） */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        /** 打开时已经选中的图片 */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            // Stored as given; the activity copies the list before changing it.
            options.putStringArrayList(EXTRA_ORIGINAL_PHOTOS, selected);
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtras(options);
            return intent;
        }

        /** 结果回到 fragment.onActivityResult */
        public void start(Context context, Fragment fragment) {
            // Started from the fragment rather than the context, so the fragment's own
            // onActivityResult receives the result.
            fragment.startActivityForResult(getIntent(context), REQUEST_CODE);
        }
    }
}
