/*
 * Loads the train city list for the city-picker fragment with a single signed GET. It loads the
 * common parameters first and reads the saved token. The sign is the MD5 of "/app/train/city"
 * followed by the JSON of an AirListBeanString built from the device id, app type, version, token
 * and timestamp, and the listener gets the response.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainCityListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainCityListModel extends BaseModle {
    private TrainCityListFragment view;
    /**
     * Overwritten by each getList call and held on the instance rather than as a local.
     */
    String sign="";
    String token="";
    public TrainCityListModel(TrainCityListFragment view){
        this.view = view;
    }

    /*火车城市列表*/
    public void getList(CommonResponseLogoListener listener) {
        String Resurl = "/app/train/city";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener);
    }
}
