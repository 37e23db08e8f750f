/*
 * Submits user feedback. It reloads the token and stamps token, timestamp, app id, type and
 * version onto the caller's FeedBackPostString. It then hashes '/sys/feedback' plus the bean's
 * JSON with MD5.toMD5String and passes the hash and the caller's code to postHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.FeedBackFrament;
import com.dorravo.feiba.fragment.model.bean.FeedBackPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class FeedBackModel extends BaseModle {

    private FeedBackFrament view;
    String sign = "", token = "";

    public FeedBackModel(FeedBackFrament view) {
        this.view = view;
    }


    /**
     * 提交意见反馈
     *
     * @param code
     * @param click
     * @param feedBackPostString
     */
    public void feedBackPost(String code, CommonResponseLogoListener click, FeedBackPostString feedBackPostString) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        /**
         * 设置公共参数
         */
        setCommonParament(feedBackPostString);
        // Signing comes after setCommonParament, so the common fields are part of the hashed JSON.
        // Reversing the order would sign the bean without them.
        sign = "/sys/feedback" + JsonUtil.bean2jsonnew(feedBackPostString);
        sign = "/sys/feedback" + JsonUtil.bean2jsonnew(feedBackPostString);
        sign = MD5.toMD5String(sign);
        postHttpString(view.mContext, ConfigInterFace.Service + "/sys/feedback", sign, click, code);
    }

    private void setCommonParament(FeedBackPostString trainOrderWriteRequest) {
        // Mutates the caller's bean; the stamped values remain on it after the call.
        trainOrderWriteRequest.setToken(token);
        trainOrderWriteRequest.setTs(nowTimeStr);
        trainOrderWriteRequest.setAppId(DataBinding.getUUid(view.mContext));
        trainOrderWriteRequest.setAppType(ConfigInterFace.appType);
        trainOrderWriteRequest.setAppVersion(VersionName);
    }
}
