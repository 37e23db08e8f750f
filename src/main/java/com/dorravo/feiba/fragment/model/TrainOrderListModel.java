/*
 * Loads paged train order lists for the order-list pager with signed GET requests. There are two
 * constructors, but both request methods read pagerView, so they need the model built with the
 * TrainOrderListPagerFragment constructor; the other one leaves pagerView null. Each call signs
 * the MD5 of the path, with the status, page number and page size appended, plus the
 * AirListBeanString JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainOrderListFragment;
import com.dorravo.feiba.fragment.TrainOrderListPagerFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainOrderListModel extends BaseModle {
    private TrainOrderListFragment view;
    private TrainOrderListPagerFragment pagerView;
    String sign="";
    String token="";
    public TrainOrderListModel(TrainOrderListFragment view){
        this.view = view;
    }

    /**
     * Sets only pagerView, the field that both request methods use.
     */
    public TrainOrderListModel(TrainOrderListPagerFragment pagerView){
        this.pagerView = pagerView;
    }
    /***
     *订单列表
     */
    public void getList(CommonResponseLogoListener listener,String status,int pageNo,int pageSize){
        String Resurl = "/train/order/list/";

        getCommonPar(pagerView.mContext);
        token = SharedPreferencesUtils.getUserLogoData(pagerView.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(pagerView.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        // status, pageNo and pageSize become path segments in the same order for both signing and
        // the URL: status "1", pageNo 2 and pageSize 10 give "/train/order/list/1/2/10".
        sign = Resurl+status +"/"+pageNo+"/"+pageSize+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+status +"/"+pageNo+"/"+pageSize+JsonUtil.bean2json(airListString));
        getHttpString(pagerView.mContext, ConfigInterFace.Service + Resurl+status +"/"+pageNo+"/"+pageSize, sign, listener);
    }

   /***列车历史订单列表
     */
    public void getTrainOrderList(CommonResponseLogoListener listener,String status,int pageNo,int pageSize){
        // Uses the same segment layout as getList under a different base path, so the signed text
        // and the URL differ only by that prefix.
        String Resurl = "/train/order/get/list/";

        getCommonPar(pagerView.mContext);
        token = SharedPreferencesUtils.getUserLogoData(pagerView.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(pagerView.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+status+"/"+pageNo+"/"+pageSize+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+status + "/"+pageNo+"/"+pageSize+JsonUtil.bean2json(airListString));
        getHttpString(pagerView.mContext, ConfigInterFace.Service + Resurl+status + "/"+pageNo+"/"+pageSize, sign, listener);

    }


}
