/*
 * Fetches one page of user messages with a signed GET: page, page size and type go into the URL
 * path, and sign is the MD5 of that path followed by the JSON of the common request fields.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.NotificationDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class NotificationDetailModel extends BaseModle {
    public NotificationDetailFragment view;

    /**
     * Public and replaced on each call, so after a request they hold that request's token and
     * signature.
     */
    public String token = "";
    public String sign = "";

    public NotificationDetailModel(NotificationDetailFragment view) {
        this.view = view;
    }

    public void getMessageList(CommonResponseLogoListener listener, int page, int pageSize, String type) {
        // E.g. page 1, pageSize 20, type "A" gives "/user/message/list/1/20/A", which is both
        // signed and appended to ConfigInterFace.Service below.
        String mPath = "/user/message/list/" + page + "/" + pageSize + "/" + type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBean = new AirListBeanString(
                DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,
                token, nowTimeStr);
        sign = mPath + JsonUtil.bean2json(mAirListBean);
        sign = MD5.toMD5String(mPath + JsonUtil.bean2json(mAirListBean));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/message/list/" + page + "/" + pageSize + "/" + type, sign, listener);
    }

}
