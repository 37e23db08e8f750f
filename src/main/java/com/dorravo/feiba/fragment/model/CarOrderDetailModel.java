/*
 * Loads one car order's detail from either the "/didi/order/" path (getCarOrderDetail) or the
 * "/car/caocao/order/detail/" path (orderDetail), each with the order number appended. Both sign
 * the path together with the JSON of a freshly built common-parameter bean. Both then issue a GET
 * through getHttpString, whose reply goes to the listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CarOrderDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarOrderDetailModel extends BaseModle {

    private CarOrderDetailFragment view;

    public CarOrderDetailModel(CarOrderDetailFragment view) {
        this.view = view;
    }
    private String sign = "";
    private String token = "";
    public void getCarOrderDetail(CommonResponseLogoListener listener, String orderNo){
        // The order number is appended as is, e.g. "A1" gives "/didi/order/A1"; this one string is
        // both signed and used as the URL suffix.
        String gets = "/didi/order/"+orderNo;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListBean = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = gets + JsonUtil.bean2json(airListBean);
        sign = MD5.toMD5String(gets + JsonUtil.bean2json(airListBean));
        String url = ConfigInterFace.Service+gets;
        getHttpString(view.mContext,url,sign,listener);
    }
    public void orderDetail(CommonResponseLogoListener listener, String orderNo){
        // Differs from getCarOrderDetail only in this path; the bean, the signing and the GET are
        // the same.
        String gets = "/car/caocao/order/detail/"+orderNo;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListBean = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = gets + JsonUtil.bean2json(airListBean);
        sign = MD5.toMD5String(gets + JsonUtil.bean2json(airListBean));
        String url = ConfigInterFace.Service+gets;
        getHttpString(view.mContext,url,sign,listener);
    }
}
