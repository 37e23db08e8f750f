/*
 * Shows the passengers chosen for an order as editable rows and routes edit, delete and
 * policy-hint actions back to the hosting screen. onBind masks 15-character ID codes and shows a
 * divider on every row except the last, which shows a footer instead. It marks non-employees and
 * hides the edit controls for two order roles read from shared preferences. OnViewClickListener
 * wires the handlers on each bind. The edit icon toggles a delete mode. Tapping a non-employee row
 * hands an intent to the BranchActivity host and broadcasts ADDCONSTENT. The delete button removes
 * the row from mDatas and reports it through the setOnClickListener callback.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.InternationAirTicketPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class InternationAirTicketAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {

    /**
     * Supplies the view whose mContext, updatePass field and sendGoBroadcast the row handlers use.
     */
    private InternationAirTicketPresenter presenter;
    public Context context;
    private setOnClickListener setOnClickListener;
    /**
     * Holds only the most recently inflated row, overwritten on every onCreate.
     */
    public View getview;
    //构造函数传值
    public InternationAirTicketAdapter(InternationAirTicketPresenter presenter, Context context,
                                       setOnClickListener setOnClickListener) {
        this.presenter=presenter;
        this.context = context;
        this.setOnClickListener=setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        //实例化你的 item 布局文件
        getview=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_infor, parent, false);

        return new MyHolder(getview);
    }

    //数据与View绑定
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, CompanyPersonResPonse data) {

        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            //绑定View
            myHolder.orderwriteinfo_name.setTag(realPosition);
            // The position is written to the name view's tag and read straight back, so
            // RealPosition always equals realPosition here.
            int  RealPosition=Integer.parseInt(String.valueOf(myHolder.orderwriteinfo_name.getTag()));//真实的索引
            CompanyPersonResPonse temps = mDatas.get(RealPosition);//根据上面的tag获取索引，就根据mData.get(RealPosition)
            String childCode=temps.getIdcardCode();
            // Only 15-character codes are masked. Characters 0 to 9 are kept, 10 to 13 become
            // "****" and the last character is kept. Codes of any other length are shown
            // unchanged.
            if (temps.getIdcardCode().length()==15){
                childCode=temps.getIdcardCode().substring(0,10)+"****"+temps.getIdcardCode().substring(14,15);
            }
            //信息
            myHolder.orderwriteinfo_name.setText(temps.getName());
            myHolder.orderwriteinfo_code.setText(childCode);
            // On the last row, e.g. position 2 of 3, the divider is hidden and the footer shown.
            // Every other row shows the divider and hides the footer.
            if (mDatas.size()==RealPosition+1){
                myHolder.orderwriteinfo_lines.setVisibility(View.GONE);
                myHolder.orderwriteinfo_footview.setVisibility(View.VISIBLE);
            }else {
                myHolder.orderwriteinfo_lines.setVisibility(View.VISIBLE);
                myHolder.orderwriteinfo_footview.setVisibility(View.GONE);
            }
            // An empty desc hides the policy hint. A non-empty desc shows it and calls
            // setCheckPolicOne("1") on the host. Any exception falls to hiding it, including a
            // null desc or a context that is not a BranchActivity.
            try {
                if (temps.getDesc().equals("")){
                    myHolder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                }else {
                    myHolder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                    ((BranchActivity) presenter.view.mContext).setCheckPolicOne("1");
                }
            }catch (Exception e){
                myHolder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
            }
            // A value of "0" shows the non-employee label and the arrow. Other values use
            // INVISIBLE, which keeps their space in the layout.
            if (temps.getIsEmployee().equals("0")){
                myHolder.orderwriteinfo_noemploytxt.setVisibility(View.VISIBLE);
                myHolder.orderwriteinfo_iconrights.setVisibility(View.VISIBLE);
            }else {
                myHolder.orderwriteinfo_noemploytxt.setVisibility(View.INVISIBLE);
                myHolder.orderwriteinfo_iconrights.setVisibility(View.INVISIBLE);
            }
            //编辑与删除
            OnViewClickListener(myHolder,RealPosition, temps);
            //权限判断
            if (SharedPreferencesUtils.getUserLogoData(presenter.view.mContext, "orderRole").equals("0")
                    ||SharedPreferencesUtils.getUserLogoData(presenter.view.mContext, "orderRole").equals("1")){
                // Roles "0" and "1" lose the edit icon and the arrow. This runs after the employee
                // branch, so it overrides that branch's arrow visibility.
                myHolder.orderwriteinfo_updates.setVisibility(View.INVISIBLE);
                myHolder.orderwriteinfo_iconrights.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Reattaches all four click handlers on every bind, capturing this row's position and item.
     */
    private void OnViewClickListener(final MyHolder holder, final int RealPosition, final CompanyPersonResPonse data){
        //编辑与删除
        holder.orderwriteinfo_updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete mode is keyed on whether the delete button is GONE. Entering it hides the
                // employee's arrow and policy hint or the non-employee label, and swaps the icon.
                if (holder.orderwriteinfo_delete.getVisibility()== View.GONE){
                    holder.orderwriteinfo_delete.setVisibility(View.VISIBLE);
                    if (data.getIsEmployee().equals("1")){
                        holder.orderwriteinfo_iconrights.setVisibility(View.GONE);
                        holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                    }else {
                        holder.orderwriteinfo_noemploytxt.setVisibility(View.GONE);
                    }
                    DataBinding.loadImageUrl(holder.orderwriteinfo_updates,R.drawable.orderwrite_deletenormal_update,context);
                }else {
                    // Leaving delete mode restores the views hidden on entry and sets the icon
                    // back.
                    holder.orderwriteinfo_delete.setVisibility(View.GONE);
                    if (data.getIsEmployee().equals("1")){
                        holder.orderwriteinfo_iconrights.setVisibility(View.VISIBLE);
                        holder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                    }else {
                        holder.orderwriteinfo_noemploytxt.setVisibility(View.VISIBLE);
                    }
                    // This second check sets the arrow's final state, overriding the one just
                    // above, so only non-employees keep it visible.
                    if (data.getIsEmployee().equals("0")){
                        holder.orderwriteinfo_iconrights.setVisibility(View.VISIBLE);
                    }else {
                        holder.orderwriteinfo_iconrights.setVisibility(View.INVISIBLE);
                    }
                    // A null desc hides the hint here, as it does in the bind path.
                    if (data.getDesc() == null || data.getDesc().equals("")){
                        holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                    }else {
                        holder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                    }
                    DataBinding.loadImageUrl(holder.orderwriteinfo_updates,R.drawable.orderwrite_deletenormal,context);
                }
            }
        });
        //编辑
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-employee rows open the editor. Employee rows show a toast saying
                // company employees cannot be edited.
                if (data.getIsEmployee().equals("0")){
                // updatePass is set to 1 on the presenter's view, and the passenger's position,
                // ID, name and document fields travel as string extras.
                presenter.view.updatePass=1;
                Intent intent=new Intent();
                intent.putExtra("styletype","6");
                intent.putExtra("passpostion",String.valueOf(RealPosition));
                intent.putExtra("isEmployee",data.getIsEmployee());
                intent.putExtra("passid",String.valueOf(data.getPassengerId()));
                intent.putExtra("passname",data.getName());
                intent.putExtra("passcodetype",data.getIdcardType());
                intent.putExtra("passcodes",data.getIdcardCode());
                ((BranchActivity) presenter.view.mContext).setmIntent(intent);
                // The intent is stored on the host before the broadcast, so it is already in place
                // when the host acts on ADDCONSTENT.
                presenter.view.sendGoBroadcast(BranchActivity.ADDCONSTENT);
                }else {
                    ToastUtils.show("本企业员工不可进行编辑");
                }
            }
        });
        //删除
        holder.orderwriteinfo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes at the position captured at bind time. notifyDataSetChanged then rebinds
                // every row, so the handlers are reattached with fresh positions. The callback
                // runs after the list has already changed.
                mDatas.remove(RealPosition);
                notifyItemRemoved(RealPosition);
                notifyItemRangeChanged(RealPosition,mDatas.size());
                notifyDataSetChanged();
                if (setOnClickListener != null) {
                    setOnClickListener.onDeleteClick(data);
                }
            }
        });
        //政策显示
        holder.orderwriteinfo_polic_lays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the passenger's desc in a dialog. Its result handler is empty, so neither
                // button triggers further work here.
                new OrderWriteResultDialog(presenter.view.mContext, "提示", data.getDesc(), null,new OrderWriteResultDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                    }
                },true,"取消","确定").show();
            }
        });
    }

    /**
     * Replaces the listener passed to the constructor. Passing null makes deletes skip the
     * callback.
     */
    public void setOnClickListener(setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    //不使用头部
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returning null means this adapter builds no header row.
        return null;
    }

    //子item控件

    class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout orderwriteinfo_lines,orderwriteinfo_polic_lays;
        private ImageView orderwriteinfo_updates,orderwriteinfo_iconrights,orderwriteinfo_polic_icons;
        private TextView orderwriteinfo_delete,orderwriteinfo_footview,orderwriteinfo_name,orderwriteinfo_code,
                orderwriteinfo_noemploytxt;
        //MyHolder构造函数，在这里实例化子Item的控件
        public MyHolder(View itemView) {//这里默认会将inflate的view传递过来
            super(itemView);//务必保留
            //实例化view类
            orderwriteinfo_lines = itemView.findViewById(R.id.orderwriteinfo_lines);
            orderwriteinfo_updates = itemView.findViewById(R.id.orderwriteinfo_updates);
            orderwriteinfo_iconrights = itemView.findViewById(R.id.orderwriteinfo_iconrights);
            orderwriteinfo_delete = itemView.findViewById(R.id.orderwriteinfo_delete);
            orderwriteinfo_footview = itemView.findViewById(R.id.orderwriteinfo_footview);
            orderwriteinfo_name = itemView.findViewById(R.id.orderwriteinfo_name);
            orderwriteinfo_code = itemView.findViewById(R.id.orderwriteinfo_code);
            orderwriteinfo_polic_lays = itemView.findViewById(R.id.orderwriteinfo_polic_lays);
            orderwriteinfo_noemploytxt = itemView.findViewById(R.id.orderwriteinfo_noemploytxt);
            orderwriteinfo_polic_icons = itemView.findViewById(R.id.orderwriteinfo_polic_icons);
        }
    }

    //头部item控件
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {//这里默认会将inflate的view传递过来
            super(itemView);//务必保留
        }
    }
    /**
     * Callback to the host screen. Within this adapter, only onDeleteClick is invoked, and only
     * after a row has been removed.
     */
    public interface setOnClickListener{
        //回调函数
        void onDeleteClick(CompanyPersonResPonse data);
        void onLocateClick();
    }

}
