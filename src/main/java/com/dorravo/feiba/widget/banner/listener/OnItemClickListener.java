package com.dorravo.feiba.widget.banner.listener;

/**
 * Click callback for banner items; position is the index of the clicked item.
 */
public interface OnItemClickListener {
    /**
     * 回调方法，用来接受监听事件
     *
     * @param position 点击的位置
     */
    public void onItemClick(int position);

}
