/*
 * Renders the order form's list of insurance products and keeps the order's price totals in step
 * as items are selected or deselected. Each row shows a name, a per-unit price and a check mark.
 * onBind draws each row from its purchase rule. For rules that start selected, it adds the item's
 * cost to the totals once, guarded by the shared list choseinitDataSur held on the presenter's
 * view. Row clicks toggle the selection and call prizesCount, which either adds the cost or hands
 * off to prizesCountNochecnks to subtract it; both rewrite the running totals on presenter.view
 * and the displayed total.
 */
package com.dorravo.feiba.adapter;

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
import com.dorravo.feiba.dialog.InsuranceDialog;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.presenter.OrderWritePresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rows come from BaseRecyclerAdapter's mDatas; this class supplies the row layout, the binding and
 * the click handling.
 */
public class OrderWriteInSurAdapter extends BaseRecyclerAdapter<InsurLists> {

    /**
     * Source of all shared order state: the selected list, the running totals, the total-price
     * TextView and the context used for dialogs and preferences.
     */
    private OrderWritePresenter presenter;

    /**
     * The presenter must already have its view attached, because binding and clicks read
     * presenter.view directly.
     */
    public OrderWriteInSurAdapter(OrderWritePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only delegates; replacing the data does not reset choseinitDataSur or any of the totals.
     */
    @Override
    public void setDatas(List<InsurLists> datas) {
        super.setDatas(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_orderwrite_insur, parent, false);
        // Keeps a reference to the most recently inflated row view; each new row overwrites it.
        getview = view;
        return new MyHolder(view);
    }

    /**
     * Returns null, so this adapter produces no header holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    View getview;

    /**
     * Runs again whenever a row scrolls back into view, which is why the price updates below are
     * guarded by the selection list rather than done on every bind.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, final InsurLists data) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;

            //  保险价格控件记录位置
            myHolder.orderwrite_insurprize.setTag(position);
            // Round-trips the position through the price view's tag, so pos equals position and
            // the row's item is read from mDatas at that index.
            int pos = Integer.parseInt(String.valueOf(myHolder.orderwrite_insurprize.getTag()));

            final InsurLists data2 = mDatas.get(pos);
            myHolder.name.setText(data2.getInsuranceName());
            //去不规范数据
            BigDecimal unitprice = new BigDecimal(data2.getUnitPrice());
            myHolder.orderwrite_insurprize.setText("¥" + unitprice.stripTrailingZeros().toPlainString() + "/份");

            //保险购买规则
            if (!TextUtils.isEmpty(data2.getPurchaseRule())) {
                // Rule "1" is drawn checked with a grey box, and the click handler refuses to
                // clear it.
                if (data2.getPurchaseRule().equals("1")) {//1.强制购买
                    myHolder.orderwrite_check_values.setText("1");
                    myHolder.orderwrite_check.setBackgroundResource(R.drawable.gray_checkbox);
                    // The contains check keeps a rebind from counting the same item twice; the
                    // cost is added before the item joins the list, and contains relies on
                    // InsurLists equality.
                    if (!this.presenter.view.choseinitDataSur.contains(data2)) {
                        prizesCount(true, data2, unitprice);
                        this.presenter.view.choseinitDataSur.add(data2);
                    }
                } else if (data2.getPurchaseRule().equals("2")) {//2.默认购买（可以取消购买）
                    myHolder.orderwrite_check_values.setText("1");
                    myHolder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                    if (!this.presenter.view.choseinitDataSur.contains(data2)) {
                        prizesCount(true, data2, unitprice);
                        this.presenter.view.choseinitDataSur.add(data2);
                    }
                } else if (this.presenter.view.choseinitDataSur.contains(data2)) {//已被用户选中的保险，保持选中
                    myHolder.orderwrite_check_values.setText("1");
                    myHolder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                } else {//3.非默认购买 （可以购买）
                    // Reached for any other rule value when the item is not yet selected; an empty
                    // rule skips this whole block and sets no check state.
                    myHolder.orderwrite_check_values.setText("0");
                    myHolder.orderwrite_check.setBackgroundResource(R.drawable.select_a0a4a8solid);
                    // Keeps the selection list free of this item so later binds treat it as
                    // unselected.
                    this.presenter.view.choseinitDataSur.remove(data2);
                }
            }

            // Listeners are attached again on every bind so they capture this row's item and price
            // rather than those of the item the recycled holder showed before.
            onViewClick(myHolder, data2, unitprice);
        }

    }

    //    点击保险选择
    private void onViewClick(final MyHolder myHolder, final InsurLists data2, final BigDecimal unitprice) {

        // The orderwrite_check_values text ("0" or "1") is the row's selection flag; a click flips
        // it and updates the icon, the totals and the selected list together so they stay
        // consistent.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty purchase rule makes the click do nothing.
                if (!TextUtils.isEmpty(data2.getPurchaseRule())) {
                    if (data2.getPurchaseRule().equals("1")) {//1.强制购买
                        // Compulsory items only get a toast; nothing in the totals or the list
                        // changes.
                        ToastUtils.show("该保险不可取消，如有疑问请联系企业管理员或代理人。");
                    } else {
                        // "0" means unselected: select it and add its cost; otherwise deselect and
                        // subtract.
                        if (myHolder.orderwrite_check_values.getText().toString().equals("0")) {
                            myHolder.orderwrite_check_values.setText("1");
                            myHolder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                            prizesCount(true, data2, unitprice);
                            presenter.view.choseinitDataSur.add(data2);
                        } else {
                            myHolder.orderwrite_check_values.setText("0");
                            myHolder.orderwrite_check.setBackgroundResource(R.drawable.select_a0a4a8solid);
                            prizesCount(false, data2, unitprice);
                            presenter.view.choseinitDataSur.remove(data2);//删除对象
                        }
                    }
                }
            }
        });
        //            保险说明点击事件
        myHolder.orderwrite_insuricon_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                未获取详情时不调用弹框
                if (TextUtils.isEmpty(data2.getInsuranceDesc())) {
                    // Without a description no dialog is opened.
                    ToastUtils.show("未查询到保险详情");
                } else {
                    BigDecimal unitPrice = new BigDecimal(data2.getUnitPrice());
                    String jointHtml = Utils.jointHtml(data2.getInsuranceDesc());
                    // Unlike the row, the dialog labels the price per person ("/人"); its result
                    // callback leaves the outcome unused.
                    InsuranceDialog insuranceDialog = new InsuranceDialog(presenter.view.mContext, data2.getInsuranceName(), "¥" + unitPrice.stripTrailingZeros().toPlainString() + "/人", jointHtml, null, new InsuranceDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean status, Bundle bundle) {
                        }
                    });
                    insuranceDialog.show();
                }
            }
        });
    }

    //  价格 取消选中之后
    private void prizesCountNochecnks(BigDecimal unitPrice2) {
        // Subtracts a deselected item's cost, mirroring the add branch of prizesCount. The view's
        // context is cast to BranchActivity to read the passenger list, so that context must be
        // that activity. Example: 3 passengers and unit price 20 give num = 60, so allPrizes drops
        // by 60 and the display shows the new allPrizes plus kuaidiPrice.
        BigDecimal passListSize = new BigDecimal(((BranchActivity) presenter.view.mContext).getmPassList().size());
        //  有乘机人时按人数计算份数
        if (passListSize.compareTo(BigDecimal.ONE) >= 0) {
            //选中的保险总价
            BigDecimal num = unitPrice2.multiply(passListSize);
//        已选保险总价运算
            BigDecimal allAddPrizes = presenter.view.allPrizes.subtract(num);
//        总金额运算
            BigDecimal allAdd = allAddPrizes.add(presenter.view.kuaidiPrice);

            //  总金额
            presenter.view.orderwrite_allpays.setText(allAdd.stripTrailingZeros().toPlainString());
            // allPrizes holds the insurance cost across all passengers, while UnitinsurallPrizes
            // holds only the per-person sum of selected unit prices.
            presenter.view.allPrizes = allAddPrizes;
            presenter.view.UnitinsurallPrizes = presenter.view.UnitinsurallPrizes.subtract(unitPrice2);

            // When wayMark is "1", the displayed total also includes returnAllPrizes, and only
            // insSelectType "3" changes returnAllPrizes together with allPrizes.
            if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                //退保计价 现在选的是追溯
                if (presenter.view.insSelectType.equals("3")) {
                    //追溯总价运算
                    BigDecimal allreturnPrizes = presenter.view.returnAllPrizes.subtract(num);
                    //        总金额运算
                    BigDecimal allAdd2 = allAddPrizes.add(allreturnPrizes);
                    // Overwrites the text set above, so the shown total becomes insurance total
                    // plus return total plus kuaidiPrice.
                    presenter.view.orderwrite_allpays.setText(allAdd2.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                    presenter.view.returnAllPrizes = allreturnPrizes;

                    // Kept parallel to UnitinsurallPrizes: per-person, without the passenger
                    // multiplier.
                    presenter.view.returnUnitinsurallPrizes = presenter.view.returnUnitinsurallPrizes.subtract(unitPrice2);
                } else {
                    //        总金额运算
                    BigDecimal allreturnPrizes = presenter.view.returnAllPrizes;
                    // returnAllPrizes is not changed here; the assignment below writes back the
                    // same value, and only the display gains the return total.
                    BigDecimal allAdd3 = allAddPrizes.add(allreturnPrizes);
                    presenter.view.orderwrite_allpays.setText(allAdd3.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                    presenter.view.returnAllPrizes = allreturnPrizes;
                }
            }
        } else {
            //            已选保险总价运算
            BigDecimal allAddPrizes = presenter.view.allPrizes.subtract(unitPrice2);
//        总金额运算
            BigDecimal allAdd = allAddPrizes.add(presenter.view.kuaidiPrice);
            //  总金额
            presenter.view.orderwrite_allpays.setText(allAdd.stripTrailingZeros().toPlainString());
            // With an empty passenger list the unit price was counted once, so it is removed once
            // here.
            presenter.view.allPrizes = allAddPrizes;
            presenter.view.UnitinsurallPrizes = presenter.view.UnitinsurallPrizes.subtract(unitPrice2);

            if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                if (presenter.view.insSelectType.equals("3")) {
                    //追溯总价运算
                    BigDecimal allreturnPrizes = presenter.view.returnAllPrizes.subtract(unitPrice2);
                    //        总金额运算
                    BigDecimal allAdd2 = allAddPrizes.add(allreturnPrizes);
                    // Same display rule as the passenger branch: allPrizes plus returnAllPrizes
                    // plus kuaidiPrice.
                    presenter.view.orderwrite_allpays.setText(allAdd2.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                    presenter.view.returnAllPrizes = allreturnPrizes;
                    presenter.view.returnUnitinsurallPrizes = presenter.view.returnUnitinsurallPrizes.subtract(unitPrice2);
                } else {
                    //        总金额运算
                    BigDecimal allreturnPrizes = presenter.view.returnAllPrizes;
                    BigDecimal allAdd3 = allAddPrizes.add(allreturnPrizes);
                    presenter.view.orderwrite_allpays.setText(allAdd3.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                    presenter.view.returnAllPrizes = allreturnPrizes;
                }
            }
        }

    }

    //   价格 运算 选中之后
    private void prizesCount(boolean checks, InsurLists data2, BigDecimal unitPrice) {
        // Example for checks true: unit price 30, 2 passengers, allPrizes 0, kuaidiPrice 10 make
        // allPrizes 60, raise UnitinsurallPrizes by 30 and show 70. If wayMark is "1" and
        // insSelectType is "3" with returnAllPrizes 0, returnAllPrizes becomes 60 and the display
        // shows 60 + 60 + 10 = 130.
        if (checks) {
            //  有乘机人时按人数计算份数
            BigDecimal mPassList = new BigDecimal(((BranchActivity) presenter.view.mContext).getmPassList().size());
            // A passenger count of at least one multiplies the unit price; a count of zero falls
            // to the else branch, which adds the price once.
            if (mPassList.compareTo(BigDecimal.ONE) >= 0) {
                //选中的保险总价
                BigDecimal multiply = unitPrice.multiply(mPassList);
//        已选保险总价运算
                BigDecimal allAddPrizes = presenter.view.allPrizes.add(multiply);
//        总金额运算
                BigDecimal allAdd = allAddPrizes.add(presenter.view.kuaidiPrice);

                //  总金额
                presenter.view.orderwrite_allpays.setText(allAdd.stripTrailingZeros().toPlainString());
                presenter.view.allPrizes = allAddPrizes;

                // Grows by the unit price only, whatever the passenger count.
                presenter.view.UnitinsurallPrizes = presenter.view.UnitinsurallPrizes.add(unitPrice);

                // Same wayMark and insSelectType branching as prizesCountNochecnks, with additions
                // in place of subtractions, so a select followed by a deselect at the same
                // passenger count restores every total.
                if (SharedPreferencesUtils.getOrderData(presenter.view.mContext,
                        "wayMark").equals("1")) {
                    //退保计价 现在选的是追溯
                    if (presenter.view.insSelectType.equals("3")) {
                        //追溯总价运算
                        BigDecimal allreturnPrizes = presenter.view.returnAllPrizes.add(multiply);
                        //        总金额运算
                        BigDecimal allAdd2 = allAddPrizes.add(allreturnPrizes);
                        presenter.view.orderwrite_allpays.setText(allAdd2.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                        presenter.view.returnAllPrizes = allreturnPrizes;

                        // Per-person counterpart of returnAllPrizes, grown only in the
                        // insSelectType "3" case.
                        presenter.view.returnUnitinsurallPrizes = presenter.view.returnUnitinsurallPrizes.add(unitPrice);
                    } else {
                        //        总金额运算
                        BigDecimal allreturnPrizes = presenter.view.returnAllPrizes;
                        BigDecimal allAdd3 = allAddPrizes.add(allreturnPrizes);
                        presenter.view.orderwrite_allpays.setText(allAdd3.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                        presenter.view.returnAllPrizes = allreturnPrizes;
                    }
                }
            } else {
                //            已选保险总价运算
                BigDecimal allAddPrizes = presenter.view.allPrizes.add(unitPrice);
//        总金额运算
                BigDecimal allAdd = allAddPrizes.add(presenter.view.kuaidiPrice);

                //  总金额
                presenter.view.orderwrite_allpays.setText(allAdd.stripTrailingZeros().toPlainString());
                // Stored after the display is set; the wayMark branch below may replace the
                // display text but uses this same sum.
                presenter.view.allPrizes = allAddPrizes;

                presenter.view.UnitinsurallPrizes = presenter.view.UnitinsurallPrizes.add(unitPrice);

                if (SharedPreferencesUtils.getOrderData(presenter.view.mContext,
                        "wayMark").equals("1")) {
                    //退保计价 现在选的是追溯
                    if (presenter.view.insSelectType.equals("3")) {
                        //追溯总价运算
                        BigDecimal allreturnPrizes = presenter.view.returnAllPrizes.add(unitPrice);
                        //        总金额运算
                        BigDecimal allAdd2 = allAddPrizes.add(allreturnPrizes);
                        presenter.view.orderwrite_allpays.setText(allAdd2.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                        presenter.view.returnAllPrizes = allreturnPrizes;
                        presenter.view.returnUnitinsurallPrizes = presenter.view.returnUnitinsurallPrizes.add(unitPrice);
                    } else {
                        //        总金额运算
                        BigDecimal allreturnPrizes = presenter.view.returnAllPrizes;
                        BigDecimal allAdd3 = allAddPrizes.add(allreturnPrizes);
                        presenter.view.orderwrite_allpays.setText(allAdd3.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                        presenter.view.returnAllPrizes = allreturnPrizes;
                    }
                }
            }
        } else {
            // Deselection path; data2 is not used for the subtraction, only the unit price.
            prizesCountNochecnks(unitPrice);
        }
    }


    /**
     * Holds the row's views, looked up once per inflated row and reused across binds.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView name;//保险文字
        private ImageView orderwrite_check;//勾选框
        private LinearLayout orderwrite_insuricon_lay;      //    保险说明
        private TextView orderwrite_insurprize;
        /**
         * Holds "1" or "0" alongside the check icon; onBind writes it and the click listener reads
         * it to decide between selecting and deselecting.
         */
        private TextView orderwrite_check_values;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.orderwrite_insurtxtlfet);
            orderwrite_check = (ImageView) itemView.findViewById(R.id.orderwrite_check);
            orderwrite_insuricon_lay = (LinearLayout) itemView.findViewById(R.id.orderwrite_insuricon_lay);
            orderwrite_insurprize = (TextView) itemView.findViewById(R.id.orderwrite_insurprize);
            orderwrite_check_values = (TextView) itemView.findViewById(R.id.orderwrite_check_values);
        }
    }


}
