/*
 * Consulted with the photo's position and the current selection count before a photo is checked.
 */
package com.dorravo.feiba.listener;

import com.dorravo.feiba.fragment.model.bean.Photo;

public interface OnItemCheckListener {

    // 返回true，表示当前照片可被选定
    // 此方法可用于限定最大可选照片张数
    boolean onItemCheck(int position, Photo photo, int selectedItemCount);

}
