/*
 * Lists reimbursement detail groups, one swipeable row per NewReimburseBean type such as flight,
 * train or hotel, and edits the owning NewReimburseFragment's shared state when a row is deleted
 * or tapped. getHolder inflates item_reimburse_list_detail into a Holder, and bindHolder sets the
 * icon, count and amount, then wires two listeners. Deleting a group removes its orders from the
 * fragment's newReimburseBeanList, responseList and importOrderListResponseAll, then recalculates
 * through the fragment's presenter. Tapping a group hands its orders to the hosting activity and
 * broadcasts a request to add more orders of that type. The fragment's mContext must be a
 * BranchActivity for tapping to work.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseRecyclerSwipeAdapter;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.NewReimburseBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:类型列表：机票、火车、酒店等
 */
public class NewReimburseAdapter extends BaseRecyclerSwipeAdapter<NewReimburseBean> {
    private NewReimburseFragment fragment;
    public View getView;

    /**
     * The fragment is kept so the listeners can read and change its lists, amounts and views
     * directly.
     */
    public NewReimburseAdapter(NewReimburseFragment newReimburseFragment) {
        this.fragment = newReimburseFragment;
    }

    @Override
    protected MyHolder getHolder(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reimburse_list_detail, parent, false);
        return new Holder(getView);
    }

    /**
     * The swipe-open and double-click hooks required by the base adapter do nothing here.
     */
    @Override
    protected void onOpenSwipeLayout() {
    }

    @Override
    protected void onDoubleClickSwipeLayout() {

    }

    @Override
    protected void bindHolder(BaseRecyclerSwipeAdapter<NewReimburseBean>.MyHolder holder, int position, final NewReimburseBean bean) {
        try {
            if (holder instanceof Holder) {
                final Holder myHolder = (Holder) holder;
                // Storing the position as a tag and reading it back yields the same int, so
                // finalRealPosition is just the bound position captured for the listeners below.
                myHolder.image_type.setTag(position);
                final int finalRealPosition = Integer.parseInt(String.valueOf(myHolder.image_type.getTag()));
                final NewReimburseBean finalBean = mDatas.get(finalRealPosition);
                // Holders are kept out of the recycling pool, so each bound row keeps its own
                // views and listeners.
                myHolder.setIsRecyclable(false);
                try {
                    if (isOpen(finalRealPosition)) {//当前项已打开则主动关闭
                        closeItem(finalRealPosition);
                    }
                }catch (Exception e){
                    // Errors from the swipe-state check are only logged, so the row still binds.
                    FeibaLog.e(e.getMessage());
                }
                String typeName = "";
                // Detail type codes "1" to "7" each choose a label and an icon. An unknown code
                // leaves the label empty and keeps whatever background the icon already had.
                switch (finalBean.getDetailType()) {
                    case "1":
                        typeName = "机票";
                        myHolder.image_type.setBackgroundResource(R.mipmap.order_air);
                        break;
                    case "2":
                        typeName = "火车票";
                        myHolder.image_type.setBackgroundResource(R.mipmap.order_train);
                        break;
                    case "3":
                        typeName = "汽车票";
                        myHolder.image_type.setBackgroundResource(R.mipmap.order_car);
                        break;
                    case "4":
                        typeName = "市内交通";
                        myHolder.image_type.setBackgroundResource(R.mipmap.order_traffic);
                        break;
                    case "5":
                        typeName = "酒店住宿";
                        myHolder.image_type.setBackgroundResource(R.mipmap.order_hotel);
                        break;
                    case "6":
                        typeName = "餐饮";
                        myHolder.image_type.setBackgroundResource(R.mipmap.order_repast);
                        break;
                    case "7":
                        typeName = "其他";
                        myHolder.image_type.setBackgroundResource(R.mipmap.else_image);
                        break;
                }
                // The label shows the type and its order count; for example, a flight group with 3
                // orders becomes "机票 x3".
                myHolder.tv_name_type.setText(typeName + " x" + finalBean.getNumber());
                // The amount is rounded half-up to two decimals, so 12.345 shows as "¥12.35" and 8
                // shows as "¥8.00".
                myHolder.tv_money.setText("¥" + finalBean.getOrderPay().setScale(2, BigDecimal.ROUND_HALF_UP));
                //删除
                myHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the swipe menu before the delete check runs, whether or not the
                        // deletion goes ahead.
                        closeItem(finalRealPosition);
                        //设置adapterMap
                        List<AddReimburseOrderListResponse> responseListAll = new ArrayList<>();
                        // Flattens every group's orders into responseListAll. After a confirmed
                        // delete, this list is cleared and rebuilt before it is used.
                        for (int i = 0; i < fragment.newReimburseBeanList.size(); i++) {
                            responseListAll.addAll(fragment.newReimburseBeanList.get(i).getOrderListResponses());
                        }
                        //校验不能删除出差联动的项
                        boolean isHas = false;
                        // The first order with import type "1" blocks deletion of the whole group
                        // and shows a single toast.
                        for (int i = 0; i < finalBean.getOrderListResponses().size(); i++) {
                            AddReimburseOrderListResponse model = finalBean.getOrderListResponses().get(i);
                            if (model.getImportType().equals("1")){
                                ToastUtils.show("该项包含出差申请关联订单不能删除");
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas){
                            // Deletion happens only after the user confirms, and touching outside
                            // the dialog does not dismiss it.
                            PublicDialog dialog = new PublicDialog(fragment.mContext, "提醒", "确定要删除吗?",
                                    null, new PublicDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirm, Bundle bundle) {
                                    if (confirm) {
                                        //刷新导入行程的list
                                        for (int j = 0; j < finalBean.getOrderListResponses().size(); j++) {
                                            if (finalBean.getOrderListResponses().get(j).getImportType().equals("2")) {
                                                for (int i = 0; i < fragment.importOrderListResponseAll.size(); i++) {
                                                    if (fragment.importOrderListResponseAll.get(i).getOrderId().equals(finalBean.getOrderListResponses().get(j).getOrderId())) {
                                                        fragment.importOrderListResponseAll.remove(i);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Removes the group by the position captured at bind time.
                                        // That position matches the list because every delete ends
                                        // in notifyDataSetChanged, which rebinds rows with fresh
                                        // positions.
                                        fragment.newReimburseBeanList.remove(finalRealPosition);
                                        fragment.newReimburseAdapter.setDatas(fragment.newReimburseBeanList);
                                        // responseList drops every order of this group, matched by
                                        // equals.
                                        fragment.responseList.removeAll(finalBean.getOrderListResponses());
                                        // If groups remain, their orders are flattened again and
                                        // passed to setMapAdapter. If none remain, the
                                        // reimbursable and paid amounts are reset to zero.
                                        if (fragment.newReimburseBeanList.size() > 0) {
                                            responseListAll.clear();
                                            for (int i = 0; i < fragment.newReimburseBeanList.size(); i++) {
                                                responseListAll.addAll(fragment.newReimburseBeanList.get(i).getOrderListResponses());
                                            }
                                            fragment.presenter.setMapAdapter(responseListAll);
                                        } else {
                                            //可报销金额、已支付金额清零，总金额取公司补贴
                                            fragment.reimbursable_amount = BigDecimal.ZERO;
                                            fragment.hasPaid = BigDecimal.ZERO;
                                            fragment.tv_reimbursable_amount.setText("¥0.00");
                                            fragment.tv_company_has_paid.setText("¥0.00");
                                            // The subsidy text must be a one-character prefix
                                            // followed by a decimal; for example, "¥150.5" gives
                                            // 150.5 and a total shown as "150.50".
                                            fragment.totalAmount = new BigDecimal(fragment.tv_company_subsidies.getText().toString().substring(1));
                                            fragment.tv_total_amount.setText(fragment.totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                                        }
                                        //刷新UI
                                        fragment.presenter.initRecyclerView(fragment.recycler_reimburse_list);
                                        // Rebinding all rows refreshes the positions captured by
                                        // their listeners.
                                        notifyDataSetChanged();
                                    }
                                }
                            }, true, "取消", "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    }
                });
                //添加某类别订单
                myHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BranchActivity) fragment.mContext).setCorpReimbursableDetailModelList(finalBean.getOrderListResponses());//设置跳转后页面所需要的参数
                        //设置不可选列表
                        fragment.noCheckableList.clear();
                        // Collects the orders of every group whose detail type differs from the
                        // tapped one. Groups of the same type contribute nothing.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (!mDatas.get(i).getDetailType().equals(finalBean.getDetailType())) {
                                fragment.noCheckableList.addAll(mDatas.get(i).getOrderListResponses() );
                            }
                        }
                        fragment.goType = 1;//标识表示去添加
                        Intent intent = new Intent();//传入要添加的类型
                        // The detail type code goes into the intent as addReimburseType. The
                        // intent is stored on the activity rather than started, and
                        // sendGoBroadcast is then called with REIMBURSEADDDETAIL.
                        intent.putExtra("addReimburseType", finalBean.getDetailType());
                        ((BranchActivity) fragment.mContext).setmIntent(intent);
                        fragment.sendGoBroadcast(BranchActivity.REIMBURSEADDDETAIL);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while binding is logged, which can leave the row partly filled.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Passes the swipe layout and the delete container to the base holder, and keeps the views
     * that bindHolder fills.
     */
    class Holder extends MyHolder {
        private LinearLayout delete;
        private SwipeLayout swipe;
        private ImageView image_type;
        private TextView tv_name_type, tv_money;
        private RelativeLayout rl_content;
        private LinearLayout ll_content;

        public Holder(View view) {
            super(view, (SwipeLayout) view.findViewById(R.id.swipe), (LinearLayout) view.findViewById(R.id.ll_delete));
            image_type = (ImageView) view.findViewById(R.id.image_type);
            tv_name_type = (TextView) view.findViewById(R.id.tv_name_type);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            delete = (LinearLayout) view.findViewById(R.id.ll_delete);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            swipe = (SwipeLayout) view.findViewById(R.id.swipe);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        }
    }


}
