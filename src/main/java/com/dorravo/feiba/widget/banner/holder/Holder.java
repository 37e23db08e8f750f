/*
 * Banner page contract: createView builds a page view from a Context, and UpdateUI later fills
 * that view with the typed item at a given position.
 */
package com.dorravo.feiba.widget.banner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /**
     * 根据传进来的context创建该holder对应的视图，该视图会在初始化holder时被返回
     *
     * @param context
     * @return
     */
    public View createView(Context context);

    /**
     * 填充视图数据，该视图由上面的createView方法生成，传进来的data就是banner数据列表中对应的数据实体，position是该数据实体对应的位置
     *
     * @param data
     */
    public void UpdateUI(Context context, int position, T data);
}
