/*
 * Requests the train ticket list for the change flow. It refreshes the common parameters, copies
 * the stored token and the app fields into the TrainListRequest, signs the MD5 of "/train/ticket"
 * followed by the request's JSON, and posts to the same path under the service base. Each call
 * overwrites sign and token.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ChangeTrainListModel extends BaseModle {
    public ChangeTrainListFragment view;
    String sign = "";
    String token = "";

    public ChangeTrainListModel(ChangeTrainListFragment view) {
        this.view = view;
    }

    public void getList(String putReturnTypeJSONObject,
                        CommonResponseLogoListener loadingPostListener,
                        TrainListRequest trainListRequest) {
        // The full URL is built from the same path that is signed below; the two must stay equal.
        String url = ConfigInterFace.Service + "/train/ticket";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommon(trainListRequest);
        sign = "/train/ticket" + (JsonUtil.bean2jsonnew(trainListRequest));
        // Hashed after setCommon so that the token and timestamp are inside the signed JSON.
        sign = MD5.toMD5String("/train/ticket" + (JsonUtil.bean2jsonnew(trainListRequest)));
        postHttpString(view.mContext, url, sign, loadingPostListener, putReturnTypeJSONObject);

    }

    /**
     * 公共参数设置
     */
    private void setCommon(TrainListRequest trainListRequest) {
        // Writes the five common fields into the caller's request object, changing it in place.
        trainListRequest.setToken(token);
        trainListRequest.setTs(nowTimeStr);
        trainListRequest.setAppId(DataBinding.getUUid(view.mContext));
        trainListRequest.setAppType(ConfigInterFace.appType);
        trainListRequest.setAppVersion(VersionName);

    }
}
