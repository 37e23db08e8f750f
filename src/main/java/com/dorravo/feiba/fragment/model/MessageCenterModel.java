/*
 * Requests the unread message count for the message centre with a signed GET to /user/message/num.
 * It builds the same request bean and MD5 sign as the other models and hands the response to the
 * caller's listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.MessageCenterFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class MessageCenterModel  extends BaseModle {

	public String sign = "";
	public String token="";
	public MessageCenterFragment view;

	public MessageCenterModel(MessageCenterFragment view) {
		this.view = view;

	}


	public void getList(CommonResponseLogoListener commonResponseLogoListener) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = "/user/message/num"
				+ JsonUtil.bean2json(airListBean);
		// The sign is the MD5 of the path followed by the bean's JSON; token and sign are
		// reassigned on each call, so the public fields hold only the latest values.
		sign = MD5.toMD5String("/user/message/num"
				+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service
				+ "/user/message/num", sign,
				commonResponseLogoListener);
	}


}
