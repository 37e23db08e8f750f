/*
 * Presenter that asks the model for approver data and turns each JSON reply into the fragment's
 * lists and visibility states. getUserAuditList reads a reply holding both departments and
 * approvers. When the fragment's departmentId is empty, it chains a second request through
 * getUserAuditPersonList, whose listener replaces the approver list. getUserAuditScreenList fills
 * the list in the fragment's dialog. The listeners write straight into the fragment's public
 * fields, including the userAudit flag, and they reuse its adapters.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ChooseApprovalPersonFragment;
import com.dorravo.feiba.fragment.model.ChooseApprovalPersonModel;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.model.bean.UserAuditListRequest;
import com.dorravo.feiba.fragment.model.bean.UserAuditListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class ChooseApprovalPersonPresenter {

	/**
	 * Fragment whose public widgets, adapters and flags the listeners write to; the model is built
	 * from the same fragment.
	 */
	public ChooseApprovalPersonFragment view;
	public ChooseApprovalPersonModel model;

	public ChooseApprovalPersonPresenter(ChooseApprovalPersonFragment view) {
		super();
		this.view = view;
		model = new ChooseApprovalPersonModel(view);
	}
	
	/**
	 * 获取审批人
	 */
	public void getUserAuditList(String json,UserAuditListRequest bean){
		// A fresh listener is built for every call, so replies to overlapping requests are handled
		// on their own.
		model.getUserAuditList(json, getUserAuditListener(),bean);
	}
	public CommonResponseLogoListener getUserAuditListener(){
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				// A blank body or an empty JSON array counts as "no approvers": userAudit is
				// cleared and loading ends before Gson is ever called.
				if (response.equals("[]") || response.equals("")) {
					view.userAudit =0;
					view.initLayListEndsLoading(2, false, false,
							true);
					return;
				}
				try{
					// The anonymous TypeToken subclass keeps the generic type so Gson can build
					// the nested response object.
					Type type = new TypeToken<UserAuditListResponse>(){}.getType();
					Gson gson =new Gson();
					UserAuditListResponse  bean=gson.fromJson(response, type);
					if(bean!=null){
						  List<UserAuditListResponse.DepatartMentBean> ret=bean.getDepartmentList();
						  List<ApprovalPersonBean> data=bean.getAuditUserList();
						  view.recycler_department.setVisibility(View.VISIBLE);
						  view.appUserAuditAdapter.setDatas(ret);
						  view.recycler_department.setAdapter(view.appUserAuditAdapter);

						// With no departments, the reply's own approver list is bound at once and
						// the department list, its label and the common-approval row are hidden.
						if(ret.size()==0){
							view.recycler_department.setVisibility(View.GONE);
							view.tv_approval_person.setVisibility(View.GONE);
							view.rl_common_approval.setVisibility(View.GONE);
							view.auditPersonAdapter.setDatas(data);
							view.recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
						}

						  // An empty departmentId labels the list as common approvers and starts a
						  // second request, whose reply replaces the rows later; otherwise this
						  // reply's approvers are shown as the department's own.
						  if(view.departmentId.equals("")){
							  view.tv_approval_person.setText("常用审批人");
                              getUserAuditPersonList(GsonTools.createGsonString(view.getAuditListRequest()),view.getAuditListRequest());
                          }else {
							  view.tv_approval_person.setText("本部门审批人");
							  view.auditPersonAdapter.setDatas(data);
							  view.recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
                          }
						view.rl_title.setVisibility(View.VISIBLE);
						view.rl_line.setVisibility(View.VISIBLE);
						view.rl_search_person.setVisibility(View.VISIBLE);
						view.rl_line_one.setVisibility(View.VISIBLE);
						view.recycler_department.setVisibility(View.VISIBLE);
						view.recycler_common_approval_person.setVisibility(View.VISIBLE);

						// Loading is ended as a success only after a non-null bean has been
						// parsed; a null bean leaves the loading state untouched.
						view.initLayListEndsLoading(2,false,false,false);
					}
				}catch (Exception e) {
					// Parse or binding exceptions are only logged, so the loading state set before
					// this call stays as it was.
					FeibaLog.e(e.getMessage(), e);
				}
			}

			@Override
			public void onError(String isLogin) {
				FeibaLog.e(isLogin);
				view.initLayListEndsLoading(2, false, false,
						true);
			}
			
			@Override
			public void onFailure(String message) {
				// Failures are logged only; the loading state is not changed here.
				FeibaLog.e(message);
			}
		};
	}

	/**
	 * 获取审批人
	 */
	public void getUserAuditPersonList(String json,UserAuditListRequest bean){
		model.getUserAuditPersonList(json, getUserAuditPersonListener(),bean);
	}
	public CommonResponseLogoListener getUserAuditPersonListener(){
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				// The loading indicator is hidden before any check, so it also disappears for an
				// empty reply.
				view.ll_loading.setVisibility(View.GONE);
				if (response.equals("[]") || response.equals("")) {
					view.userAudit =0;
					return;
				}
				try{
					// The flag is set to 1 before parsing and dropped back to 0 if Gson throws, so
					// it reads 1 only after a parse that did not throw.
					view.userAudit =1;
					Type type = new TypeToken<List<ApprovalPersonBean>>(){}.getType();
					Gson gson =new Gson();
					List<ApprovalPersonBean>  bean=gson.fromJson(response, type);
					view.auditPersonAdapter.setDatas(bean);
					view.recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
				}catch (Exception e) {
					view.userAudit =0;
					FeibaLog.e(e.getMessage(), e);
				}
			}

			@Override
			public void onError(String isLogin) {
				FeibaLog.e(isLogin);
				view.initLayListEndsLoading(2, false, false,
						true);
			}

			@Override
			public void onFailure(String message) {
				FeibaLog.e(message);
			}
		};
	}
	
	
	/**
	 * 获取筛选审批人
	 */
	public void  getUserAuditScreenList(String json,UserAuditListRequest bean){
		model.getUserAuditScreenList(json, getUserAuditScreenListener(),bean);
	}
	public CommonResponseLogoListener getUserAuditScreenListener(){
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				if(response.equals("[]")||response.equals("")){
					view.initLayListEndsLoading(2, false, false,
							true);
				}else{
					try{
						Type type = new TypeToken<List<ApprovalPersonBean>>(){}.getType();
						Gson gson =new Gson();
						// The parsed list is kept on the dialog so it stays reachable after
						// binding.
						view.dialog.responseList =gson.fromJson(response, type);
						view.auditPersonAdapter.setDatas(view.dialog.responseList);
						// The dialog's list and the main approver list share one adapter instance,
						// so both views are bound to the screened rows.
						view.dialog.recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
					}catch (Exception e) {
						FeibaLog.e(e.getMessage(), e);
						view.initLayListEndsLoading(2, false, false,
								true);
					}
				}
			}

			@Override
			public void onError(String isLogin) {
				FeibaLog.e(isLogin);
				view.initLayListEndsLoading(2, false, false,
						true);
			}
			
			@Override
			public void onFailure(String message) {
				FeibaLog.e(message);
			}
		};
	}
	
	/**
	 * 初始化RecyclerView	水平分割线
	 */
	public void initRecyclerView(RecyclerView recyclerView) {
		// The one-pixel dimension resource sets the divider thickness for a vertical list drawn in
		// the line colour.
		int dividerHeight = view.mContext.getResources()
				.getDimensionPixelSize(R.dimen.common_marg_onepx);
		Context context = view.mContext;
		recyclerView.setHasFixedSize(true);
		recyclerView
				.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new DividerItemDecoration(
				context,
				LinearLayoutManager.VERTICAL, dividerHeight,
				context.getResources().getColor(
						R.color.color_line)));
	}
}
