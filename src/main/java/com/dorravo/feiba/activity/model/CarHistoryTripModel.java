/*
 * Fetches the user's car trip history page by page and a single order's detail, each as a signed
 * GET request. Both methods reload the token and hash the relative path plus the JSON of an
 * AirListBeanString of device and app values with MD5. They then pass the full URL to
 * getHttpString.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarHistoryTripActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarHistoryTripModel extends BaseModle {
    private CarHistoryTripActivity view;
    String sign="",token="";
    public CarHistoryTripModel(CarHistoryTripActivity view) {
        this.view = view;
    }
    /**
     * 历史行程
     * @param commonResponseLongListener
     * @param pageNum
     * @param pageSize
     */
    public void getRouteList(CommonResponseLogoListener commonResponseLongListener,int pageNum,int pageSize) {
        // Page number and size are placed in the path, e.g. pageNum 2 and pageSize 10 give
        // "/car/caocao/carRouteList/2/10". There is no range check here, so zero or negative
        // values go to the server as written.
        String url="/car/caocao/carRouteList/"+pageNum+"/"+pageSize;
        getCommonPar(view);
        token=SharedPreferencesUtils.getUserLogoData(view,"token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign=url+JsonUtil.bean2json(airListBeanString);
        sign=MD5.toMD5String(url+JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service+url, sign, commonResponseLongListener);
    }
    /**
     * 订单详情查询
     * @param commonResponseLongListener
     * @param orderid
     */
    public void orderDetail(CommonResponseLogoListener commonResponseLongListener, String orderid) {
        // Same request shape as getRouteList, but the order id, not paging, forms the last path
        // segment.
        String url = "/car/caocao/order/detail/" + orderid;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign=MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
    }
}
