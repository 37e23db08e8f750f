/*
 * Requests the stop list of one train with a signed POST. It loads the shared parameters inherited
 * from BaseModle and reads the stored login token. It then builds an AirListBeanString from the
 * DataBinding.getUUid value, the app type, VersionName, the token and nowTimeStr, and signs the
 * path together with that bean's JSON. The result is not returned; it reaches the listener under
 * the caller's tag.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainTimeTableFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainTimeTableModel extends BaseModle {

    public TrainTimeTableFragment view;

    public TrainTimeTableModel(TrainTimeTableFragment view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    /**
     * trainNum is appended to the path without encoding, and the same text is used for the
     * signature and for the URL. For example, trainNum G101 gives /train/stationinfo/G101 in both
     * places, so the two must be changed together.
     */
    public void getTableList(String tag, CommonResponseLogoListener listener, String trainNum) {
        String methods = "/train/stationinfo/" + trainNum;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        getCommonPar(view.mContext);
        AirListBeanString model = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = methods + JsonUtil.bean2json(model);
        // The signed text is the path followed directly by the JSON, with no separator. Only its
        // MD5 goes to postHttpString; the bean itself is not passed on.
        sign = MD5.toMD5String(methods + JsonUtil.bean2json(model));
        postHttpString(view.mContext, ConfigInterFace.Service + "/train/stationinfo/" + trainNum, sign, listener, tag);
    }

    /**
     * Copies the token last read by getTableList onto a TrainTimeTableRequest, along with the
     * timestamp, getUUid value, app type and version. Before getTableList has run, the token is
     * still the empty string.
     */
    private void setCommon(TrainTimeTableRequest request) {
        request.setToken(token);
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType(ConfigInterFace.appType);
        request.setAppVersion(VersionName);
    }
}
