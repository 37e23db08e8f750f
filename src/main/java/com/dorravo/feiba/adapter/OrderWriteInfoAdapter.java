/*
 * Binds each passenger record of an order form to a row. A row shows the name, the document type
 * and number, a warning about a missing birthday or an unsupported document, a policy-violation
 * block and a non-employee notice. onBind works out how the row looks and, when a passenger has a
 * violation description, sets flags on the hosting BranchActivity and the presenter;
 * OnViewClickListener then wires the row's clicks. Removing a row, straight from the icon or after
 * a confirm dialog, edits the shared mDatas list and passes the removed record to the
 * setOnClickListener callback. Tapping a row packs the passenger into an Intent, hands it to the
 * activity and broadcasts ADDCONSTENT.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.OrderWritePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteInfoAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {
	private OrderWritePresenter presenter;
	/**
	 * Holds the view inflated last by onCreate.
	 */
	View getview;
	/**
	 * May be null; every click path checks it before calling it, and setOnClickListener can
	 * replace it later.
	 */
	private setOnClickListener setOnClickListener;
	Context context;

	public OrderWriteInfoAdapter(OrderWritePresenter presenter,Context context,setOnClickListener setOnClickListener) {
		this.presenter =presenter;
        this.context = context;
		this.setOnClickListener =setOnClickListener;
	}
	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getview=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_infor, parent, false);
		return new MyHolder(getview);
	}

    @Override
    public void onBind(RecyclerView.ViewHolder RecyclerHolder, final int position, CompanyPersonResPonse data) {
        if (RecyclerHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) RecyclerHolder;
            // The position is stored in the name view's tag and read straight back, so
            // RealPosition equals position. The click listeners capture it, and their removals end
            // with notifyDataSetChanged, so rows rebind with fresh indexes.
            holder.orderwriteinfo_name.setTag(position);
            final int RealPosition = Integer.parseInt(String.valueOf(holder.orderwriteinfo_name.getTag()));
            final CompanyPersonResPonse commocs = mDatas.get(RealPosition);
            String temp = commocs.getIdcardType();
            // Hidden first because holders are reused; the checks below turn the hint on again
            // when a row needs it.
            holder.tv_no_birthday.setVisibility(View.GONE);
            // A null document type counts as not an ID card here, so the birthday hint shows for it.
            if (TextUtils.isEmpty(commocs.getBirthday())&&!"1".equals(temp)){
                holder.tv_no_birthday.setText("如购买保险,须填写出生日期");
                holder.tv_no_birthday.setVisibility(View.VISIBLE);
            }
            // <option value="1" >身份证</option>
            // <option value="2" >护照</option>
            // <option value="3" >军官证</option>
            // <option value="4" >港澳通行证</option>
            // <option value="5" >台湾居民来往大陆通行证</option>
            // <option value="7" >港澳台居民居住证</option>
            // <option value="8" >外国人永久居留身份证</option>
            // <option value="9" >港澳居民来往内地通行证</option>
            String cardTypeString = "身份证";
            // Maps the type code to a name for display; any code not listed, such as "6", becomes
            // "其他", and a null type gives an empty name.
            if (temp!=null) {
                if(temp.equals("1")){
                    cardTypeString = "身份证";
                }
                else if(temp.equals("2")){
                    cardTypeString = "护照";
                }
                else if(temp.equals("3")){
                    cardTypeString = "军官证";
                }
                else if(temp.equals("4")){
                    cardTypeString = "港澳通行证";
                }
                else if(temp.equals("5")){
                    cardTypeString = "台湾居民来往大陆通行证";
                }else if(temp.equals("7")){
                    cardTypeString = "港澳台居民居住证";
                    // Codes "7" and "8" use the same tv_no_birthday view, so this
                    // unsupported-document warning replaces any birthday hint set above.
                    holder.tv_no_birthday.setText("当前证件不支持,请更换其他证件");
                    holder.tv_no_birthday.setVisibility(View.VISIBLE);
                }
                else if(temp.equals("8")){
                    cardTypeString = "外国人永久居留身份证";
                    holder.tv_no_birthday.setText("当前证件不支持,请更换其他证件");
                    holder.tv_no_birthday.setVisibility(View.VISIBLE);
                }
                else if(temp.equals("9")){
                    cardTypeString = "港澳居民来往内地通行证";
                }
                else{
                    cardTypeString = "其他";
                }
            }else{
                cardTypeString = "";
            }
            String Codeinfo = commocs.getIdcardCode();
            // The display text is the type name, a space and the number: type "2" with number
            // "E123" shows "护照 E123". With no number, only the fixed ID-card label shows.
            if (commocs.getIdcardCode() != null) {
                Codeinfo = cardTypeString+" "+commocs.getIdcardCode();
            } else {
                Codeinfo = "身份证";
            }
            if (TextUtils.isEmpty(commocs.getBirthday())&&!"1".equals(temp)){
                holder.tv_no_birthday.setVisibility(View.VISIBLE);
            }
            holder.orderwriteinfo_name.setText(commocs.getName());//姓名
            holder.orderwriteinfo_code.setText(Codeinfo);//身份号
            // Hides the divider under the last row: with 3 passengers, row 2 has size 3 == 2+1, so
            // its line is GONE.
            if (mDatas.size() == RealPosition+1){
                holder.orderwriteinfo_lines.setVisibility(View.GONE);
            }else{
                holder.orderwriteinfo_lines.setVisibility(View.VISIBLE);
            }
            // Any exception in this block, such as a failed BranchActivity cast, falls back to
            // hiding the violation block.
            try {
                if(!TextUtils.isEmpty(commocs.getDesc())){
                    holder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                    // When wayMark is "1", the description text picks the flags: "返程违规" sets the
                    // double flag and "去程违规" sets the one flag, and both can be set. Otherwise any
                    // non-empty description sets the one flag. This adapter only sets these flags
                    // to "1" and never clears them.
                    if(SharedPreferencesUtils.getOrderData(presenter.view.mContext,"wayMark").equals("1")){
                        if (commocs.getDesc().contains("返程违规")){
                            ((BranchActivity)presenter.view.mContext).setCheckPolicDouble("1");
                        }
                        if (commocs.getDesc().contains("去程违规")){
                            ((BranchActivity)presenter.view.mContext).setCheckPolicOne("1");
                        }
                    }else{
                        ((BranchActivity)presenter.view.mContext).setCheckPolicOne("1");
                    }
                    // Makes the presenter show its violation layout.
                    presenter.setLayspolicIfVisable(true);
                }else{
                    holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                }
            }catch (Exception e){
                holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
            }

            // isEmployee "0" shows the notice. Any other value hides it with INVISIBLE, so the row
            // keeps its space.
            if (commocs.getIsEmployee().equals("0")){
                holder.orderwriteinfo_noemploytxt.setVisibility(View.VISIBLE);
            }else{
                holder.orderwriteinfo_noemploytxt.setVisibility(View.INVISIBLE);
            }
            OnViewClickListener(holder,RealPosition,commocs);
            // The edit and arrow icons change only when typeStyle is "0" and employeeAttributes is
            // "1". They show if either flight request exists or orderRole is "2". In all other
            // cases they keep their earlier visibility.
            if(SharedPreferencesUtils.getOrderData(presenter.view.mContext, "typeStyle").equals("0")){
                if (presenter.view.employeeAttributes.equals("1")){
                    if (presenter.view.airInfoRequest!=null||presenter.view.airReturnInfoRequest!=null || presenter.view.orderRole.equals("2")){
                        holder.orderwriteinfo_updates.setVisibility(View.VISIBLE);
                        holder.orderwriteinfo_iconrights.setVisibility(View.VISIBLE);
                    }else{
                        holder.orderwriteinfo_updates.setVisibility(View.INVISIBLE);
                        holder.orderwriteinfo_iconrights.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }
    }

	class MyHeadHolder extends RecyclerView.ViewHolder {

		public MyHeadHolder(View itemView) {
			super(itemView);
		}
	}
	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		private LinearLayout orderwriteinfo_lines,orderwriteinfo_polic_lays;
		private ImageView orderwriteinfo_updates,orderwriteinfo_iconrights,orderwriteinfo_polic_icons;
		private TextView orderwriteinfo_delete,orderwriteinfo_footview,orderwriteinfo_name,orderwriteinfo_code,orderwriteinfo_noemploytxt,tv_no_birthday;

		public MyHolder(View view) {
			super(view);
			orderwriteinfo_lines = (LinearLayout) view.findViewById(R.id.orderwriteinfo_lines);
			orderwriteinfo_updates = (ImageView) view.findViewById(R.id.orderwriteinfo_updates);
			orderwriteinfo_iconrights = (ImageView) view.findViewById(R.id.orderwriteinfo_iconrights);
			orderwriteinfo_delete = (TextView) view.findViewById(R.id.orderwriteinfo_delete);
			orderwriteinfo_footview = (TextView) view.findViewById(R.id.orderwriteinfo_footview);
			orderwriteinfo_name = (TextView) view.findViewById(R.id.orderwriteinfo_name);
			orderwriteinfo_code = (TextView) view.findViewById(R.id.orderwriteinfo_code);
			orderwriteinfo_polic_lays = (LinearLayout) view.findViewById(R.id.orderwriteinfo_polic_lays);
			orderwriteinfo_noemploytxt = (TextView) view.findViewById(R.id.orderwriteinfo_noemploytxt);
            tv_no_birthday = (TextView) view.findViewById(R.id.tv_no_birthday);
			orderwriteinfo_polic_icons= (ImageView) view.findViewById(R.id.orderwriteinfo_polic_icons);
		}
	}
	//	乘客条目的点击事件
	private void OnViewClickListener(final MyHolder holder, final int RealPosition, final CompanyPersonResPonse data){
		// This icon removes the passenger at once, with no confirm dialog.
		holder.orderwriteinfo_updates.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDatas.remove(RealPosition);
				notifyItemRemoved(RealPosition);
				// The final notifyDataSetChanged rebinds every row, so the other rows' captured
				// indexes match the shrunken list again.
				notifyItemRangeChanged(RealPosition, mDatas.size());
				notifyDataSetChanged();
				if (setOnClickListener!=null){
					setOnClickListener.onDeleteClick(data);
				}
			}
		});
		// A row tap marks the presenter's view as editing, with updatePass set to 1, before it
		// builds the intent for the edit screen.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
				presenter.view.updatePass=1;
				Intent intent = new Intent();
				intent.putExtra("styletype", "6");
				intent.putExtra("passpostion", String.valueOf(RealPosition));
				intent.putExtra("isEmployee", data.getIsEmployee());
				intent.putExtra("passid", String.valueOf(data.getPassengerId()));
				intent.putExtra("passname", data.getName());
                String cardTypeLastStr = data.getIdcardType();
				intent.putExtra("passcodetype", cardTypeLastStr);
				intent.putExtra("passcodes", data.getIdcardCode());
                // For types "5", "7" and "8", the edit screen gets type "1" and an empty number in
                // place of the stored ones.
                if(cardTypeLastStr.equals("5")||cardTypeLastStr.equals("7")||cardTypeLastStr.equals("8")){
                    intent.putExtra("passcodetype", "1");
                    intent.putExtra("passcodes", "");
                }
				intent.putExtra("corpId", data.getCorpId());
				if (!TextUtils.isEmpty(data.getUserEnglishName())) {
					intent.putExtra("englishName", data.getUserEnglishName());
				}
				if (!TextUtils.isEmpty(data.getUserId())) {
					intent.putExtra("userId", data.getUserId());
				}
				// getPhone is used when it is set; otherwise the phone falls back to getUserPhone.
				if (!TextUtils.isEmpty(data.getPhone())) {
					intent.putExtra("phone", data.getPhone());
				} else {
					intent.putExtra("phone", data.getUserPhone());
				}
				// Only documents other than the ID card ("1") carry end date, birthday and sex. A
				// date with no "-" is reformatted through TimeUtils.subdate, a date that has one
				// passes as is, and an empty date sends "". Sex prefers getSex, then getUserSex.
				if (!data.getIdcardType().equals("1")) {
					if (!TextUtils.isEmpty(data.getCardEndTime())) {
						if (!(data.getCardEndTime().contains("-"))) {
							intent.putExtra("cardendtime", TimeUtils.subdate(data.getCardEndTime()));
						}else{
							intent.putExtra("cardendtime", data.getCardEndTime());
						}
					} else {
						intent.putExtra("cardendtime", "");
					}
					if (!TextUtils.isEmpty(data.getBirthday())) {
						if (!(data.getBirthday().contains("-"))) {
							intent.putExtra("birthday", TimeUtils.subdate(data.getBirthday()));
						} else {
							intent.putExtra("birthday", data.getBirthday());
						}

					} else {
						intent.putExtra("birthday", "");
					}
					String sexString = "";
					if (!TextUtils.isEmpty(data.getSex())) {
						sexString = data.getSex();
					} else if (!TextUtils.isEmpty(data.getUserSex())) {
						sexString = data.getUserSex();
					} else {
						sexString = "";
					}
					intent.putExtra("sex", sexString);
				}
				if (!TextUtils.isEmpty(data.getCountry())) {
					intent.putExtra("country", data.getCountry());
				}
                intent.putExtra("desc",data.getDesc());
				((BranchActivity)presenter.view.mContext).setmIntent(intent);
				presenter.view.sendGoBroadcast(BranchActivity.ADDCONSTENT);
			}catch (Exception e){
					FeibaLog.e(e.getMessage());
				}
			}
		});
		// The delete text asks for confirmation first. The dialog can't be closed by touching
		// outside, and the removal runs only when onResult gets sure as true.
		holder.orderwriteinfo_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				final PublicDialog builder = new PublicDialog(presenter.view.mContext, "提醒", "确定要删除吗?", null, new PublicDialog.AlertDialogUser() {
					@Override
					public void onResult(boolean sure, Bundle bundle) {
						if (sure){
							mDatas.remove(RealPosition);
							notifyItemRemoved(RealPosition);
							notifyItemRangeChanged(RealPosition, mDatas.size());
							notifyDataSetChanged();
							if (setOnClickListener!=null){
								setOnClickListener.onDeleteClick(data);
							}
						}
					}
				}, true, "取消", "确定");
				builder.setCanceledOnTouchOutside(false);
				builder.show();
			}
		});
		// Shows the passenger's violation description in a dialog whose result is ignored.
		holder.orderwriteinfo_polic_lays.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
						new OrderWriteResultDialog(presenter.view.mContext, "违规情况", data.getDesc(), null, new OrderWriteResultDialog.AlertDialogUser() {
							@Override
							public void onResult(boolean sure, Bundle data) {

							}
						}, true, "取消", "确定").show();

			}
		});
	}
	public void setOnClickListener(setOnClickListener setOnClickListener){
		this.setOnClickListener =setOnClickListener;
	}
	/**
	 * onDeleteClick gets the record just removed; this adapter never calls onLocateClick.
	 */
	public interface setOnClickListener {
		void onDeleteClick(CompanyPersonResPonse data);
		void onLocateClick();
	}

}
