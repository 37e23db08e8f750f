/*
 * Shows the signed-in user's profile, read from stored login data, as rows of labelled text. The
 * screen is read-only: the click handler acts on no view. Both sendGoBroadcast overrides reroute
 * navigation. Any single-argument call goes to the order list, and the second flag is always
 * forced to false.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.WidgetItemPersonView;

public class PersonDetFrament extends BaseFragment implements View.OnClickListener{
	WidgetItemPersonView item_title,persondet_postion,persondet_department,persondet_roles,persondet_emalis,persondet_codes,persondet_phones;
	LinearLayout matches_toplines;
	
	public PersonDetFrament() {
	}

	public static PersonDetFrament newInstance(

	) {
		PersonDetFrament fragment = new PersonDetFrament();
		return fragment;
	}

	@Override
	protected void stepView() {
		initTitleManagerBaseFrament("个人信息");
	}

	@Override
	protected void initView(View view) {
		item_title = (WidgetItemPersonView) view.findViewById(R.id.persondet_names);
		persondet_postion = (WidgetItemPersonView) view.findViewById(R.id.persondet_postion);//职位
		persondet_department = (WidgetItemPersonView) view.findViewById(R.id.persondet_department);//部门 
		persondet_roles = (WidgetItemPersonView) view.findViewById(R.id.persondet_roles);//角色
		persondet_emalis = (WidgetItemPersonView) view.findViewById(R.id.persondet_emalis);//邮箱
		persondet_codes = (WidgetItemPersonView) view.findViewById(R.id.persondet_codes);//身份证号码
		persondet_phones = (WidgetItemPersonView) view.findViewById(R.id.persondet_phones);//手机号码
		
		// Stored values are shown as they are, even when null or empty. Only the email and
		// position rows fall back to "未设置".
		item_title.initSettext(SharedPreferencesUtils.getUserLogoData(mContext,"userName"));
		persondet_department.initSettext(SharedPreferencesUtils.getUserLogoData(mContext,"departmentName"));
		// The roles row shows the stored costCenterName value.
		persondet_roles.initSettext(SharedPreferencesUtils.getUserLogoData(mContext,"costCenterName"));
		String countcodes = SharedPreferencesUtils.getUserLogoData(mContext,"userEmail");
		if(countcodes != null && countcodes.length()!= 0){
			persondet_emalis.initSettext(countcodes);
		}else{
			persondet_emalis.initSettext("未设置");
		}
		
		persondet_codes.initSettext(SharedPreferencesUtils.getUserLogoData(mContext,"idCardCode"));
		persondet_phones.initSettext(SharedPreferencesUtils.getUserLogoData(mContext,"userPhone"));
		
		String postion = SharedPreferencesUtils.getUserLogoData(mContext,"userPosition");
		if(postion != null && postion.length()!= 0){
			persondet_postion.initSettext(postion);
		}else{
			persondet_postion.initSettext("未设置");
		}
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_persondet, null, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){

		}
	}

	/**
	 * Whatever flagtwo the caller passes, the base class always receives false in its place.
	 */
	@Override
	public void sendGoBroadcast(int param, boolean flagone, boolean flagtwo, boolean flagthree) {
		super.sendGoBroadcast(param, flagone, false, flagthree);
	}

	/**
	 * The param is ignored. The call becomes ORDERLIST with (false, true, false), and the override
	 * above turns that into (false, false, false).
	 */
	@Override
	public void sendGoBroadcast(int param) {
		sendGoBroadcast( BranchActivity.ORDERLIST, false,true,false);
	}
}
