/*
 * Posts a signed corporate registration for ApplyAccountFragment: the ApplyAccount bean gets the
 * timestamp, appId, appType and version, then /auth/corp/reg plus its JSON is hashed with MD5 and
 * sent with the given method.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ApplyAccountFragment;
import com.dorravo.feiba.fragment.model.bean.ApplyAccount;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ApplyAccountModel extends BaseModle {

	
	public ApplyAccountFragment view;
	
	String sign = "";

	public ApplyAccountModel(ApplyAccountFragment view) {
		this.view = view;
	}
	
	
	public void loginToServer( String method,
			CommonResponseLogoListener onLoginListener,
			ApplyAccount applyParament) {
		getCommonPar(view.mContext);
		setCommonParament(applyParament);
		sign = "/auth/corp/reg"+JsonUtil.bean2jsonnew(applyParament);
		sign = MD5.toMD5String("/auth/corp/reg"+JsonUtil.bean2jsonnew(applyParament));
		postHttpString(view.mContext, ConfigInterFace.Service+"/auth/corp/reg", sign,
				onLoginListener, method);
	}
	
	/**
	 * Unlike the other models, this one never reads or sets a token, so the registration is signed
	 * without a login token.
	 */
	private void setCommonParament(ApplyAccount applyParament) {
		applyParament.setTs(nowTimeStr);
		applyParament.setAppId(DataBinding.getUUid(view.mContext));
		applyParament.setAppType(ConfigInterFace.appType);
		applyParament.setAppVersion(VersionName);
	}

}
