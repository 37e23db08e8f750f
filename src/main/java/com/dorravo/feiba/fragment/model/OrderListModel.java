/*
 * Fetches flight orders with a signed GET whose path is built from a key and a number; the MD5
 * sign covers that path plus the JSON of the common fields.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderListFragment;
import com.dorravo.feiba.fragment.OrderListPagerFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class OrderListModel extends BaseModle {
    private OrderListFragment view;
    /**
     * Only one of view and pagerView is set; getList reads its context from pagerView alone.
     */
    private OrderListPagerFragment pagerView;

    String token = "";
    String sign = "";

    public OrderListModel(OrderListFragment view) {
        this.view = view;
    }

    public OrderListModel(OrderListPagerFragment pagerView) {
        this.pagerView = pagerView;
    }

    /**
     * Requires construction with an OrderListPagerFragment, because the context comes only from
     * pagerView. E.g. key "x" and num "2" sign and request "/order/flight/list/x/2".
     */
    public void getList(CommonResponseLogoListener listener, String key, String num) {
        String mPath = "/order/flight/list/" + key + "/" +num;
        getCommonPar(pagerView.mContext);
        token = SharedPreferencesUtils.getUserLogoData(pagerView.mContext, "token");
        AirListBeanString mAirListBean = new AirListBeanString(
                DataBinding.getUUid(pagerView.mContext), ConfigInterFace.appType, VersionName,
                token, nowTimeStr);
        sign = mPath + JsonUtil.bean2json(mAirListBean);
        sign = MD5.toMD5String(mPath + JsonUtil.bean2json(mAirListBean));
        getHttpString(pagerView.mContext, ConfigInterFace.Service + "/order/flight/list/" + key + "/" + num, sign, listener);
    }


}
