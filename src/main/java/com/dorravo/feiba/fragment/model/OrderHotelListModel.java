/*
 * Requests a page of hotel orders with a signed GET whose path carries the key, page and page
 * size. It can serve either of two fragments; getList takes its Context from whichever one the
 * constructor stored, then signs the path plus the JSON of the common fields with MD5.
 */
package com.dorravo.feiba.fragment.model;

import android.content.Context;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderHodelListPagerFragment;
import com.dorravo.feiba.fragment.OrderHotelListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class OrderHotelListModel extends BaseModle {
    private OrderHotelListFragment view;
    /**
     * Only one of view and viewby is set, depending on which constructor was used.
     */
    private OrderHodelListPagerFragment viewby;

    String token = "";
    String sign = "";

    public OrderHotelListModel(OrderHodelListPagerFragment viewby) {
        this.viewby = viewby;
    }

    public OrderHotelListModel(OrderHotelListFragment view) {
        this.view = view;
    }

    public void getList(CommonResponseLogoListener listener, String key, int page, int pageSize) {
        // Key, page and pageSize appear in the signed path and again in the URL below, so both
        // must stay in step.
        String mPath = "/hotel/order/list/" + key + "/" + page + "/" + pageSize;
        // viewby wins when present, using its mContext; otherwise the OrderHotelListFragment's
        // activity is used, so that fragment must be attached.
        Context mContext = viewby != null ? viewby.mContext : view.getActivity();
        getCommonPar(mContext);
        token = SharedPreferencesUtils.getUserLogoData(mContext, "token");
        AirListBeanString mAirListBean = new AirListBeanString(
                DataBinding.getUUid(mContext), ConfigInterFace.appType, VersionName,
                token, nowTimeStr);
        sign = mPath + JsonUtil.bean2json(mAirListBean);
        sign = MD5.toMD5String(mPath + JsonUtil.bean2json(mAirListBean));
        getHttpString(mContext, ConfigInterFace.Service + "/hotel/order/list/" + key + "/" + page + "/" + pageSize, sign, listener);
    }
}
