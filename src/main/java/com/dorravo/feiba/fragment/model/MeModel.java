/*
 * Builds the seven-entry menu for the "me" screen and sends two signed GET requests, one for the
 * message count and one for the travel policy, handing results to the listener the caller passes
 * in. Each request method follows the same order: call getCommonPar with the fragment's context,
 * read the stored "token" preference, and pack the device id, app type, version, token and time
 * into an AirListBeanString. It then takes the MD5 of the path followed by that bean's JSON as the
 * sign. The token and sign fields are rewritten on every call and hold only the latest request's
 * values.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.MeRespone;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;

public class MeModel extends BaseModle {

	/**
	 * Fragment that supplies mContext for preferences, the device id and the HTTP calls; it must
	 * be non-null before any request method runs.
	 */
	public MeFragment view;
	public String sign = "";

	public String token = "";

	public MeModel(MeFragment view) {
		this.view = view;

	}

	/**
	 * 生成“我的”页面菜单列表，消息中心显示未读数量
	 * 
	 * @return 菜单列表
	 */
	public ArrayList<MeRespone> initData(String count) {
		ArrayList<MeRespone> data = new ArrayList<MeRespone>();
		data.add(new MeRespone(R.drawable.me_poli, "差旅政策", null,
				"", false, false));
		data.add(new MeRespone(R.drawable.me_order, "我的订单", null, "",
				true, true));
		data.add(new MeRespone(R.drawable.me_infor, "常用信息", null,
				"", false, true));
		data.add(new MeRespone(R.drawable.invoice, "发票信息", null,
				"", false, false));
		data.add(new MeRespone(R.drawable.information, "消息中心", null,
				count, true, true));
		data.add(new MeRespone(R.drawable.kefu_phone, "客服", null,
				"", false, true));
		data.add(new MeRespone(R.drawable.me_sets, "设置", null,
				"", false, false));
		return data;
	}
	/**
	 * 生成“我的”页面菜单列表，不显示未读数量
	 * 
	 * @return 菜单列表
	 */
	public ArrayList<MeRespone> initNoData(String count) {
		ArrayList<MeRespone> data = new ArrayList<MeRespone>();
		data.add(new MeRespone(R.drawable.me_poli, "差旅政策", null,
				"", false, false));
		data.add(new MeRespone(R.drawable.me_order, "我的订单", null, "",
				true, true));
		data.add(new MeRespone(R.drawable.me_infor, "常用信息", null,
				"", false, true));
		data.add(new MeRespone(R.drawable.invoice, "发票信息", null,
				"", false, false));
		data.add(new MeRespone(R.drawable.information, "消息中心", null,
				"", true, true));
		data.add(new MeRespone(R.drawable.kefu_phone, "客服", null,
				"", false, true));
		data.add(new MeRespone(R.drawable.me_sets, "设置", null,
				"", false, false));
		return data;
	}


	/**
	 * 获取消息数量
	 * @param commonResponseLogoListener
	 */
	public void getList(CommonResponseLogoListener commonResponseLogoListener) {
		// getCommonPar runs first, before the inherited VersionName and nowTimeStr are read into
		// the bean below.
		getCommonPar(view.mContext);
		   token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = "/user/message/num"
				+ JsonUtil.bean2json(airListBean);
		// The path text in the digest must stay identical to the one appended to Service below, or
		// the sign no longer describes the request that is sent.
		sign = MD5.toMD5String("/user/message/num"
						+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service
				+ "/user/message/num", sign,
				commonResponseLogoListener);
	}
	/**
	 * 获取差旅政策
	 * @param commonResponseLogoListener
	 */
	public void getPolicyList(CommonResponseLogoListener commonResponseLogoListener) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = "/user/policy/details"
				+ JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String("/user/policy/details"
				+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service
				+ "/user/policy/details", sign,
				commonResponseLogoListener);
	}
}
