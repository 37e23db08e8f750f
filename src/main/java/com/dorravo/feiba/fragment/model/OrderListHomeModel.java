/*
 * Posts a signed business-order list request for the pager fragment. businessList reads the stored
 * token, stamps it with the timestamp, device id, app type and version onto the caller's
 * OrderListHomeRequest, then signs the path plus that bean's JSON with MD5 before calling
 * postHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class OrderListHomeModel extends BaseModle {
    private OrderListHomePagerFragment pagerView;

    String token = "";
    String sign = "";

    public OrderListHomeModel(OrderListHomePagerFragment pagerView) {
        this.pagerView = pagerView;
    }

    public void businessList(String svg, CommonResponseLogoListener listener, OrderListHomeRequest mOrderListHomeRequest) {
        getCommonPar(pagerView.mContext);
        token = SharedPreferencesUtils.getUserLogoData(pagerView.mContext,
                "token");
        // Must run after the token is read and before serialisation, otherwise the signature would
        // cover stale or empty fields.
        setCommonParament(mOrderListHomeRequest);
        sign = "/order/business/list" + JsonUtil.bean2jsonnew(mOrderListHomeRequest);
        sign = MD5.toMD5String("/order/business/list"
                + JsonUtil
                .bean2jsonnew(mOrderListHomeRequest));
        postHttpString(pagerView.mContext, ConfigInterFace.Service + "/order/business/list", sign, listener, svg);
    }

    /**
     * Mutates the caller's bean in place, so a reused bean keeps these values until the next call
     * overwrites them.
     */
    private void setCommonParament(OrderListHomeRequest mOrderListHomeRequest) {
        mOrderListHomeRequest.setToken(token);
        mOrderListHomeRequest.setTs(nowTimeStr);
        mOrderListHomeRequest.setAppId(DataBinding.getUUid(pagerView.mContext));
        mOrderListHomeRequest.setAppType(ConfigInterFace.appType);
        mOrderListHomeRequest.setAppVersion(VersionName);
    }
}
