/*
 * Lets the user pick a seat type for one passenger of a train order from a grid. The choice is
 * written back into the owning TrainOrderWriteFragment's passenger list, and that fragment is then
 * refreshed. The grid data, the passenger list oldGetInfoList and several views all belong to the
 * fragment, so the dialog reads and changes them directly. On confirm it toggles two reminder rows
 * according to every passenger's seat type. It then either posts a policy check, whose response
 * annotates passengers before the refresh, or refreshes at once. fragment.mContext must be a
 * BranchActivity, since both the refresh and the policy response cast to it.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainOrderWriteInfoAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteSelectSeatAdapter;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrainSeatSelectDialog extends Dialog {
	public Context context;
	public TrainOrderWriteSelectSeatAdapter adapter;
	public GridView grid_train_seate;
	public TrainOrderWriteFragment fragment;
	/**
	 * Index into fragment.oldGetInfoList of the passenger whose seat is being changed.
	 */
	public int positiont;
	/**
	 * Grid index of the chosen seat type, read by the confirm button.
	 */
	public int RealPosition;
	public CompanyPersonResPonse personResPonse;
	public TrainOrderWriteInfoAdapter infoAdapter;

	public TrainSeatSelectDialog(Context context ,TrainOrderWriteFragment fragment) {
		super(context);
		this.context = context;
		this.fragment=fragment;
	}
	public TrainSeatSelectDialog(Context context ,TrainOrderWriteFragment fragment,int positiont,CompanyPersonResPonse personResPonse) {
		super(context, R.style.updateWindowStyle);
		this.context = context;
		this.fragment=fragment;
		this.positiont=positiont;
		this.personResPonse=personResPonse;

		// Outside touches do not close the dialog, so the user ends it through the cancel or
		// confirm buttons.
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_train_seat_select);
		getWindow();
		setCanceledOnTouchOutside(false);

		adapter = new TrainOrderWriteSelectSeatAdapter(context);

			// The grid shows the fragment's own ticket-type list, so grid positions and
			// fragment.getTicketType indices are the same.
			adapter.setData(fragment.getTicketType);

		grid_train_seate = (GridView) findViewById(R.id.grid_train_seate);
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		TextView tv_ensure = (TextView) findViewById(R.id.tv_ensure);
		grid_train_seate.setAdapter(adapter);
		grid_train_seate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//如果选择的可选座位数为0，禁止用户选择座位
				// A seat type whose ticket count is the string "0" cannot be chosen; the click is
				// ignored and RealPosition keeps its value.
				if(!fragment.getTicketType.get(position).getTicketNum().equals("0")){
					adapter.setSeclection(position);
					adapter.notifyDataSetChanged();
					RealPosition=position;
				}
			}
		});
		//循环设置已经选中的
		for(int i=0;i<fragment.getTicketType.size();i++){
			// Preselects the passenger's current seat type. If several entries match, the last one
			// wins; if none matches, RealPosition keeps its earlier value, which is 0 for a new
			// dialog.
			if(personResPonse.getTicketType().getSeatType().equals(fragment.getTicketType.get(i).getSeatType())){
				adapter.setSeclection(i);
				RealPosition=i;
			}
		}
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel discards the grid selection, and the passenger keeps the old ticket type.
				dismiss();
			}
		});
		tv_ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The chosen type is written back only if it still has tickets. Otherwise the
				// passenger's type stays as it was, while the remaining refresh steps still run.
				if(!fragment.getTicketType.get(RealPosition).getTicketNum().equals("0")) {
					fragment.oldGetInfoList.get(positiont).setTicketType(fragment.getTicketType.get(RealPosition));
				}

				// Both flags are computed over all passengers, not only the edited one, so a row
				// stays visible while any passenger still holds a matching seat code.
				boolean reminder =false;
				boolean repose =false;
				for(int i=0;i<fragment.oldGetInfoList.size();i++){
					// Seat codes 4, 5, 6, 20, 21 and 22 turn on rl_remind_user; codes 3 and 8 turn
					// on rl_agree_noseat.
					if(fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("4")||
							fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("5")||
							fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("6")||
							fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("20")||
							fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("21")||
							fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("22")){
						reminder =true;
					}
					if(fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("3")||
							fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("8")){
						repose=true;
					}
				}
				if(reminder==true){//是否显示提醒用户隐藏
					fragment.rl_remind_user.setVisibility(View.VISIBLE);
				}else{
					fragment.rl_remind_user.setVisibility(View.GONE);
				}
				if(repose==true){//是否显示服从安排隐藏
					fragment.rl_agree_noseat.setVisibility(View.VISIBLE);
				}else{
					fragment.rl_agree_noseat.setVisibility(View.GONE);
				}
				// With the stored typeStyle "0" the seat change goes through the policy check and
				// the refresh happens in its callback; any other value refreshes immediately.
				if(SharedPreferencesUtils.getOrderData(fragment.mContext,"typeStyle").equals("0")){
					weigui(fragment.oldGetInfoList);
				}
				else{
					notifyAdapter();
				}
				// Changing a seat type drops any online seat choice: the chosen seats are cleared,
				// the label is reset and the stored onLineSeat flag is set to "0".
				fragment.chooseSeatsList.clear();
				fragment.tv_online_select_ticket.setText("未选座");
				fragment.tv_online_select_ticket.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
				SharedPreferencesUtils.putOrderData(fragment.mContext,"onLineSeat", "0");

				// The dialog closes right away; a pending policy check updates the fragment after
				// it is gone.
				dismiss();
			}
		});
	}
	/**
	 * Builds one PolicyOverParams per passenger, carrying the train code and type from
	 * fragment.response plus that passenger's user id and seat type; for example, two passengers
	 * give a two-element list.
	 */
	private void weigui(List<CompanyPersonResPonse> getInfoList) {
		List<PolicCheckPostString.PolicyOverParams> policyOverParamsList =new ArrayList<>();
		PolicCheckPostString policCheckPostString=new PolicCheckPostString();
		for(int i=0;i<getInfoList.size();i++){
			PolicCheckPostString.PolicyOverParams policyOverParams =new PolicCheckPostString.PolicyOverParams();
			policyOverParams.setTrainTicketId(fragment.response.getTrainCode());
			policyOverParams.setTrainType(fragment.response.getTrainType());
			policyOverParams.setAnotherPassengerUserId(getInfoList.get(i).getUserId());
			policyOverParams.setSeatType(getInfoList.get(i).getTicketType().getSeatType());
			policyOverParamsList.add(policyOverParams);
		}
		policCheckPostString.setPolicyOverParams(policyOverParamsList);
		Gson gson=new GsonBuilder().disableHtmlEscaping().create();
		// The progress dialog registered here is unregistered in each of the three listener
		// callbacks.
		DialogProgress.getInstance().registDialogProgress(fragment.mContext);
		postPolicCheckPrep(gson.toJson(policCheckPostString));
	}

	private void postPolicCheckPrep(String json) {
		fragment.presenter.model.policyTrain(json,postPolicCheckPrepListener());

	}
	private CommonResponseLogoListener postPolicCheckPrepListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				// The body is parsed as a JSON array of PolicCheckResponse, and the resulting list
				// is also stored on the BranchActivity.
				Type type = new TypeToken<List<PolicCheckResponse>>() {}.getType();
				List<PolicCheckResponse> policCheckResponses= new Gson().fromJson(response, type);
				((BranchActivity)fragment.mContext).setPolicCheckResponseLists(policCheckResponses);
				// Each passenger's desc is cleared first, so violations from an earlier check do
				// not survive this one.
				for(int i=0;i<fragment.oldGetInfoList.size();i++){
					fragment.oldGetInfoList.get(i).setDesc("");
					CompanyPersonResPonse companyPersonResPonse =fragment.oldGetInfoList.get(i);
					companyPersonResPonse.setDesc("");
					fragment.oldGetInfoList.set(i,companyPersonResPonse);
					StringBuffer stringBuffer=new StringBuffer();
					for(PolicCheckResponse response1:policCheckResponses){
						// Only employees (isEmployee "1") get violation text, and only from
						// responses whose passenger id equals their user id.
						if(fragment.oldGetInfoList.get(i).getIsEmployee().equals("1")){
							if(response1.getPassengerUserId().equals(fragment.oldGetInfoList.get(i).getUserId())) {
								if (response1.getOverData().size() != 0) {
									int num = 1;
									for (PolicCheckResponse.OverData overItem : response1.getOverData()) {
										// Lines are numbered per response: two OverData entries
										// give "1、..." then "2、...", each with the policy item and
										// the actual value on separate lines.
										stringBuffer.append(num + "、违规政策项内容：" + overItem.getOverContent() + "\n" + "实际违规内容：" + overItem.getFactInfo() + "\n");
										num++;
										companyPersonResPonse.setDesc(stringBuffer.toString());
										fragment.oldGetInfoList.set(i,companyPersonResPonse);
									}
								}
							}
						}
					}
				}
				// Counts passengers left with a non-empty desc. Zero means no one breaks policy,
				// so the policy flag is reset to "0" and the policy layout is hidden.
				int count=0;
				for(int i=0;i<fragment.oldGetInfoList.size();i++){
					if(!TextUtils.isEmpty(fragment.oldGetInfoList.get(i).getDesc())){
						count++;
					}
				}
				//判断是否有超标数据
				if(count==0){
					((BranchActivity)fragment.mContext).setCheckPolicOne("0");
					fragment.presenter.setLayspolicIfVisable(false);
				}
				notifyAdapter();
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onFailure(String msg) {
				// A failed call still refreshes the fragment with the updated seats, just without
				// violation text.
				FeibaLog.e(msg);
				notifyAdapter();
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String error) {
				// Unlike onFailure, an error only logs and closes the progress dialog, without
				// refreshing the fragment.
				FeibaLog.e(error);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
	}
	/**
	 * Pushes oldGetInfoList everywhere it is shown or used: the fragment's new list, the price
	 * total, BranchActivity's passenger list (emptied, then refilled) and the list view's adapter.
	 */
	public void notifyAdapter() {
		fragment.setnewPersonList(fragment.oldGetInfoList);
		fragment.presenter.sumPrice(fragment.oldGetInfoList);
		((BranchActivity)fragment.mContext).getmPassList().clear();
		((BranchActivity)fragment.mContext).getmPassList().addAll(fragment.oldGetInfoList);
		fragment.mOrderWriteInfoAdapter.setDatas(fragment.oldGetInfoList);
		// Setting the adapter again on orderwrite_infor makes the list rebuild its rows from the
		// new data.
		fragment.orderwrite_infor.setAdapter(fragment.mOrderWriteInfoAdapter);

	}

}
