/*
 * Binds the guest rows of a hotel order form in a RecyclerView, one row per CompanyPersonResPonse
 * entry in mDatas, each labelled by its position. Only the first row shows the add icon and line,
 * and tapping the add area asks the presenter's view to broadcast BranchActivity.SELECTPASS. When
 * an entry has a non-empty description, its row shows a policy area, sets a flag on the
 * BranchActivity and tells the presenter the area is visible. Tapping that area opens an
 * OrderWriteResultDialog with the description. The presenter given to the constructor supplies
 * both the broadcast and the context.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.HotelOrderPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelOrderWriteAddPersonAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse>{

    /**
     * Holds the view inflated most recently by onCreate; each call overwrites it.
     */
    View getview;
    int personNum = 1;
    public HotelOrderPresenter presenter;

	public HotelOrderWriteAddPersonAdapter (HotelOrderPresenter presenter){
		this.presenter = presenter;
	}

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_order_person,parent,false);
        RecyclerView.ViewHolder holder = new MyHolder(getview);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns null, so this adapter builds no header holder.
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, CompanyPersonResPonse companyPersonResPonse) {
        if (holder instanceof MyHolder){
            MyHolder holder1 = (MyHolder) holder;
            holder1.tv_item_hotel_order_check_person.setTag(position);
            // Reading the tag back gives the same value as position, so index is the adapter
            // position; e.g. position 2 is labelled 入住人3.
            int index = Integer.parseInt(String.valueOf(holder1.tv_item_hotel_order_check_person.getTag()) );
            // The row reads from mDatas at that index, not from the companyPersonResPonse
            // argument; a null entry shows the placeholder name instead.
            final CompanyPersonResPonse finalData = mDatas.get(index);
            holder1.tv_item_hotel_order_check_person.setText("入住人"+(index + 1));
            if (finalData == null){
				holder1.tv_item_person_name.setText("实际入住人姓名");
			}else {
            	holder1.tv_item_person_name.setText(finalData.getName());
			}

            // Rows are recycled, so the add button and line are hidden for later rows and shown
            // again when a row is bound at index 0.
            if (index > 0){
                //隐藏+号
               holder1.tv_line.setVisibility(View.INVISIBLE);
               holder1.iv_hotel_order_addbutton.setVisibility(View.INVISIBLE);
            } else {
               holder1.tv_line.setVisibility(View.VISIBLE);
               holder1.iv_hotel_order_addbutton.setVisibility(View.VISIBLE);
            }

//            初始化政策view是否显示
            try{
				// A null entry makes getDesc throw, and a context that is not a BranchActivity
				// makes the cast below throw; in both cases the catch hides the policy area.
				if (!TextUtils.isEmpty(finalData.getDesc())) {
					holder1.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
					((BranchActivity)presenter.view.mContext).setCheckPolicOne("1");
					presenter.setLayspolicIfVisable(true);
				} else {
					holder1.orderwriteinfo_polic_lays.setVisibility(View.GONE);
				}
            }catch (Exception e){
                holder1.orderwriteinfo_polic_lays.setVisibility(View.GONE);
            }

            // Clearing the key listener stops typing into the name field, so its text only comes
            // from the bound data.
            holder1.tv_item_person_name.setKeyListener(null);

            // Each bind sets a fresh listener, replacing the one left from the row's previous
            // position.
            holder1.rl_hotel_order_addbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                    增加酒店预订人
					presenter.view.sendGoBroadcast(BranchActivity.SELECTPASS);
                }
            });

            holder1.orderwriteinfo_polic_lays.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finalData is captured for this bind, so the dialog shows the description of
                    // the entry bound when the tap happens; the empty onResult means neither
                    // button changes any state here.
                    OrderWriteResultDialog dialog = new OrderWriteResultDialog(presenter.view.mContext, "政策违规", finalData.getDesc(), null, new OrderWriteResultDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                        }
                    },true,"取消","确定");
                    dialog.show();
                }
            });
		}
	}

     /**
      * Looks up the row's child views once, when the holder is created, so onBind needs no
      * findViewById calls.
      */
     class MyHolder extends RecyclerView.ViewHolder {
         TextView tv_item_hotel_order_check_person;
         EditText tv_item_person_name;
         ImageView iv_hotel_order_addbutton;
         RelativeLayout rl_hotel_order_addbutton;
         LinearLayout orderwriteinfo_polic_lays;
         View tv_line;

         public MyHolder(View itemView) {
             super(itemView);
             tv_item_hotel_order_check_person = itemView.findViewById(R.id.tv_item_hotel_order_check_person);
             tv_item_person_name = itemView.findViewById(R.id.tv_item_person_name);
             iv_hotel_order_addbutton = itemView.findViewById(R.id.iv_hotel_order_addbutton);
             rl_hotel_order_addbutton = itemView.findViewById(R.id.rl_hotel_order_addbutton);
             orderwriteinfo_polic_lays = itemView.findViewById(R.id.orderwriteinfo_polic_lays);
			 tv_line = itemView.findViewById(R.id.tv_line);
		}
	}
}
