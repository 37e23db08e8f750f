/*
 * Holds one gallery picture for the image picker: an id, a thumbnail path and a full-image path.
 * It overrides neither equals nor hashCode, so two items with the same paths are still different
 * objects, and a contains check finds only the very instance that was added.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 相册中的一张图片（选图页面用）：缩略图路径与原图路径。
 * 选中列表按对象本身比较（BimpManager.IsBimpContainsImage）。
 */
public class ImageItem {
    /**
     * The fields are public as well as having accessors, so they can be changed directly without
     * going through the setters.
     */
    public String imageId;
    public String thumbnailPath;
    public String imagePath;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
