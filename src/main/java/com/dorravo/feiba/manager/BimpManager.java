/*
 * Process-wide static store for the images picked in a chooser, with a selection mode and a cap.
 * The list and the counter num are updated together by addImage, removeImage and removeAllImage,
 * so isBimpMax can compare num against max without walking the list. Every caller shares this
 * state until removeAllImage resets it.
 */
package com.dorravo.feiba.manager;

import com.dorravo.feiba.fragment.model.bean.ImageItem;

import java.util.ArrayList;

public class BimpManager {
    /**
     * 图片选择模式的标志位
     */
    public static int MODE = BimpManager.MODE_MULTIPLE;
    /**
     * 用来表示图片剪切单选模式
     */
    public static final int MODE_SINGLE = 1;
    /**
     * 用来表示图片多选
     */
    public static final int MODE_MULTIPLE = 2;

    /**
     * 最大的图片选择数目
     */
    public static int max = 4;

    /**
     * 选择数目的标志位
     */
    public static int num = 0;

    /**
     * getBimapArray returns this same list, so items added or removed through that reference do
     * not change num.
     */
    private static ArrayList<ImageItem> tempSelectBitmap=new ArrayList<ImageItem>();   //选择的图片的临时列表

    public static void setBimpSelectMode(int mode) {
        MODE = mode;
        // Single mode caps the count at 1. Switching back to MODE_MULTIPLE leaves max at 1 until
        // setMaxImageCount is called again.
        if (MODE == MODE_SINGLE) {
            max = 1;
        }
    }

    /**
     * 获取图片列表
     *
     * @return
     */
    public static ArrayList<ImageItem> getBimapArray() {
        return tempSelectBitmap;
    }

    public static void setMaxImageCount(int max) {
        BimpManager.max = max;
    }

    /**
     * 是否达到最大数目
     *
     * @return
     */
    public static boolean isBimpMax() {
        // Example: with max 4 and num 4 this returns true, and addImage would ignore a fifth
        // image.
        return num >= max ? true : false;

    }

    /**
     * 判断是否包含了该图片
     *
     * @return
     */
    public static boolean IsBimpContainsImage(ImageItem item) {
        return tempSelectBitmap.contains(item);
    }

    /**
     * 添加图片到选择图片列表数组
     *
     * @param item
     */
    public static void addImage(ImageItem item) {
        if (num >= max) {
            return;
        }
        if (num == 1 && MODE == MODE_SINGLE) return;
        // There is no duplicate check, so adding the same item twice stores it twice and counts 2.
        tempSelectBitmap.add(item);
        num++;
    }

    /**
     * 删除图片
     *
     */
    public static void removeImage(ImageItem item) {
        // Only an item found by equals lowers num, so removing an unknown item leaves the count
        // intact. Only the first matching entry is removed.
        if (tempSelectBitmap.contains(item)) {
            tempSelectBitmap.remove(item);
            num--;
        }

    }

    /**
     * 清空已选图片
     */
    public static void removeAllImage() {
        // Clears the list and the counter together, so isBimpMax starts again from zero.
        tempSelectBitmap.clear();
        num=0;
    }
}
