/*
 * Packs the photo list and starting index into a Bundle, copies that Bundle into an explicit
 * Intent for PhotoPreviewActivity, and starts it from a fragment with REQUEST_CODE, so the result
 * reaches that fragment's onActivityResult rather than only the host activity.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 大图预览入口：PhotoPreview.builder().setPhotos(list).setCurrentItem(i).start(context, fragment)
 * 打开 PhotoPreviewActivity，可以删除图片；返回时 fragment 的 onActivityResult 收到 REQUEST_CODE(666)，
 * 剩下的图片路径在 "SELECTED_PHOTOS" 里。
 */
public class PhotoPreview {

    public static final int REQUEST_CODE = 666;

    /**
     * Package-private keys that PhotoPreviewActivity reads back in onCreate, so both sides stay in
     * step through these constants.
     */
    static final String EXTRA_CURRENT_ITEM = "current_item";
    static final String EXTRA_PHOTOS = "photos";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        /**
         * Each setter overwrites its key, so calling setPhotos twice keeps only the last list.
         */
        private final Bundle options = new Bundle();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photoPaths) {
            options.putStringArrayList(EXTRA_PHOTOS, photoPaths);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            options.putInt(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPreviewActivity.class);
            intent.putExtras(options);
            return intent;
        }

        /** 结果回到 fragment.onActivityResult */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), REQUEST_CODE);
        }
    }
}
