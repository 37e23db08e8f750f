/*
 * Reads device images and their thumbnails from the Android MediaStore and groups them into albums
 * keyed by bucket id. init must run first to get the ContentResolver, or the queries throw
 * NullPointerException. Both public getters build the album map lazily on first use and reuse it
 * until a caller asks for a refresh. The thumbnail map is rebuilt before each album pass, so every
 * image can be matched to its thumbnail path.
 */
package com.dorravo.feiba.fragment.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorravo.feiba.fragment.PhotoSelectFragment;
import com.dorravo.feiba.fragment.model.bean.ImageBucket;
import com.dorravo.feiba.fragment.model.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册数据：从系统媒体库读取图片及其缩略图，按相册（bucket）分组。
 */
public class PhotoSelectModel {

    private PhotoSelectFragment view;
    private ContentResolver contentResolver;
    /** 图片 id → 缩略图路径 */
    private HashMap<String, String> thumbnailList = new HashMap<>();
    /** 相册 id → 相册，按最近的图片在前的顺序 */
    private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<>();
    /** 是否已读取过媒体库 */
    private boolean hasBuildImagesBucketList = false;

    public PhotoSelectModel(PhotoSelectFragment view) {
        this.view = view;
    }

    public void init() {
        contentResolver = view.mContext.getContentResolver();
    }

    /**
     * 相册列表
     *
     * @param refresh 为 true 时重新读取媒体库
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        // Rebuilds when asked or on the first call. The list returned is a new copy of the album
        // values, so the caller may change it without touching the map. Album order follows the
        // first image seen per bucket in the newest-first query: if the newest image is in X, the
        // next in Y and the third in X, the order is X then Y.
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        return new ArrayList<>(bucketList.values());
    }

    /**
     * 所有相册的全部图片
     */
    public ArrayList<ImageItem> getImages() {
        // Unlike getImagesBucketList, this never refreshes. Images come album by album, so with
        // albums X(A, C) and Y(B) the result is A, C, B rather than strict newest-first.
        if (!hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        ArrayList<ImageItem> images = new ArrayList<>();
        for (ImageBucket bucket : bucketList.values()) {
            images.addAll(bucket.imageList);
        }
        return images;
    }

    private void getThumbnail() {
        thumbnailList.clear();
        String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                null, null, null);
        // With no cursor the map stays empty after the clear, so every image later gets a null
        // thumbnail path.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                // Ids are read as int and turned into decimal text so they match the _ID strings
                // used as lookup keys in buildImagesBucketList. A repeated image id keeps the last
                // path.
                thumbnailList.put(String.valueOf(cursor.getInt(0)), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
    }

    private void buildImagesBucketList() {
        // Clearing first keeps a refresh from adding the same images to their albums a second
        // time.
        bucketList.clear();
        getThumbnail();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String path = cursor.getString(1);
                    String bucketId = cursor.getString(2);
                    String bucketName = cursor.getString(3);
                    // The first row for a new bucket id creates its album and fixes the album's
                    // name; later rows only append.
                    ImageBucket bucket = bucketList.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = bucketName;
                        bucket.imageList = new ArrayList<>();
                        bucketList.put(bucketId, bucket);
                    }
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImageId(id);
                    imageItem.setImagePath(path);
                    imageItem.setThumbnailPath(thumbnailList.get(id));
                    bucket.imageList.add(imageItem);
                    // count rises with each add, so for albums built here it always equals the
                    // size of imageList.
                    bucket.count++;
                }
            } finally {
                cursor.close();
            }
        }
        // Set even when the query returned no cursor, so an empty library is not queried again
        // until refresh is true.
        hasBuildImagesBucketList = true;
    }
}
