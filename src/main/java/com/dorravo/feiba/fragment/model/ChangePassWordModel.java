/*
 * Sends the password reset as a PUT to /auth/password. It refreshes the common parameters, fills
 * the token, timestamp, device id, app type and version into the PutLogPassWord bean, and signs
 * with the MD5 of the path followed by the bean's JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangePassWordFragment;
import com.dorravo.feiba.fragment.model.bean.PutLogPassWord;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ChangePassWordModel extends BaseModle {
    /**
     * Supplies the context used for preferences, the device id and the request.
     */
    private ChangePassWordFragment view;
    String sign = "";
    String token = "";

    public ChangePassWordModel(ChangePassWordFragment view) {
        this.view = view;
    }

    /**
     * 描述：重置密码
     */
    public void resetPassWord(String putReturnTypeJSONObject, CommonResponseLogoListener loadingPostListener, PutLogPassWord putLogPassWord) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must follow the token read, because the token is copied into the bean here and becomes
        // part of the signed JSON.
        setCommonParament(putLogPassWord);
        sign = "/auth/password" + (JsonUtil.bean2jsonnew(putLogPassWord));
        sign = MD5.toMD5String("/auth/password" + (JsonUtil.bean2jsonnew(putLogPassWord)));
        // Uses putHttpString rather than the POST helper; the signed path must equal the URL path.
        putHttpString(view.mContext, ConfigInterFace.Service + "/auth/password", sign, loadingPostListener, putReturnTypeJSONObject);

    }

    /**
     * 公共参数设置
     */
    private void setCommonParament(PutLogPassWord putLogPassWord) {
        // Fills the fields shared by all signed requests; nowTimeStr and VersionName come from
        // BaseModle after getCommonPar.
        putLogPassWord.setToken(token);
        putLogPassWord.setTs(nowTimeStr);
        putLogPassWord.setAppId(DataBinding.getUUid(view.mContext));
        putLogPassWord.setAppType(ConfigInterFace.appType);
        putLogPassWord.setAppVersion(VersionName);
    }
}
