/*
 * Shows the insurance options on the train order form and keeps the fragment's selection list and
 * price totals in step with them. onBind sets each row's check state from its purchaseRule: "1" is
 * forced and shows a gray checkbox, "2" starts selected, and any other rule is selected only if
 * the item is already in fragment.choseinitDataSur. The selected state lives in two places: that
 * list, and a text view holding "1" or "0". Each time an item is added or removed, prizesCount
 * runs and changes fragment.totalPrice, the orderwrite_allpays text and UnitinsurallPrizes.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.InsuranceDialog;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * @Description 订单填写 - 保险
 */
public class TrainOrderWriteInSurAdapter extends BaseRecyclerAdapter<InsurLists> {

    private View itemView;
    /**
     * The owning form. Its choseinitDataSur, totalPrice, UnitinsurallPrizes and orderwrite_allpays
     * are read and written directly from this adapter.
     */
    private TrainOrderWriteFragment fragment;
    private boolean isFirst = true;


    public TrainOrderWriteInSurAdapter(TrainOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreate(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_orderwrite_insur, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBind(@NonNull RecyclerView.ViewHolder viewHolder, int realPosition, InsurLists data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            InsurLists insurLists = mDatas.get(realPosition);
            holder.name.setText(insurLists.getInsuranceName());
            // The price keeps its fraction, so "20.8" shows as 20.8. This same value is what gets
            // added to or subtracted from the order totals.
            BigDecimal prizeLhs = new BigDecimal(insurLists.getUnitPrice());
            holder.orderwrite_insurprize.setText(prizeLhs.stripTrailingZeros().toPlainString() + "/份");
            // When an item has no purchase rule, its check views are not set here, and clicking
            // the row does nothing.
            if (!TextUtils.isEmpty(insurLists.getPurchaseRule())) {
                //强制购买的保险，不可以取消
                if (insurLists.getPurchaseRule().equals("1")) {
                    holder.orderwrite_check_values.setText("1");
                    holder.orderwrite_check.setBackgroundResource(R.drawable.gray_checkbox);
                    // onBind runs again whenever a row is rebound. The contains check (which uses
                    // InsurLists equality) charges a forced or preselected item only the first
                    // time, not on every rebind.
                    if (!fragment.choseinitDataSur.contains(insurLists)) {
                        prizesCount(true, insurLists, prizeLhs);
                        //默认加入保险
                        fragment.choseinitDataSur.add(insurLists);
                    }
                } else if (insurLists.getPurchaseRule().equals("2")) {
                    //默认选中，可以取消
                    holder.orderwrite_check_values.setText("1");
                    holder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                    if (!fragment.choseinitDataSur.contains(insurLists)) {
                        prizesCount(true, insurLists, prizeLhs);
                        fragment.choseinitDataSur.add(insurLists);
                    }
                } else if (fragment.choseinitDataSur.contains(insurLists)) {
                    //已被用户选中的保险，保持选中
                    holder.orderwrite_check_values.setText("1");
                    holder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                } else {
                    //其他保险，默认不被选中
                    holder.orderwrite_check_values.setText("0");
                    holder.orderwrite_check.setBackgroundResource(R.drawable.select_a0a4a8solid);
                    fragment.choseinitDataSur.remove(insurLists);
                }
            }
            // The listeners are attached again on every bind and capture this row's data and
            // price. A recycled holder therefore acts on the item it currently shows.
            onViewClick(holder, insurLists, prizeLhs);
        }
    }

    /**
     * 监听事件
     *
     * @param holder
     * @param data
     * @param prizeLhs
     */
    private void onViewClick(MyHolder holder, InsurLists data, BigDecimal prizeLhs) {
        // Clicking a row flips its selection unless the rule is "1". The flip updates the label,
        // the icon, the totals and choseinitDataSur together.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getPurchaseRule())) {
                    //强制购买的保险，不可以取消
                    if (data.getPurchaseRule().equals("1")) {
                        ToastUtils.show("该保险不可取消，如有疑问请联系企业管理员或代理人。");
                        //其他保险，可以被选中
                    } else if (holder.orderwrite_check_values.getText().toString().equals("0")) {
                        holder.orderwrite_check_values.setText("1");
                        holder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                        prizesCount(true, data, prizeLhs);
                        fragment.choseinitDataSur.add(data);
                    } else {
                        holder.orderwrite_check_values.setText("0");
                        holder.orderwrite_check.setBackgroundResource(R.drawable.select_a0a4a8solid);
                        prizesCount(false, data, prizeLhs);
                        fragment.choseinitDataSur.remove(data);
                    }
                }
            }
        });

        // The info icon opens InsuranceDialog with the item's name, its price per person and its
        // description wrapped by Utils.jointHtml. The dialog's result callback does nothing.
        holder.orderwrite_insuricon_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(data.getInsuranceDesc())) {
                    ToastUtils.show("未查询到保险详情");
                } else {
                    // The price is parsed again from the raw string. A null or non-numeric unit
                    // price throws when the icon is tapped.
                    BigDecimal bigDecimal = new BigDecimal(data.getUnitPrice());
                    String skipInsurschedule = Utils.jointHtml(data.getInsuranceDesc());
                    new InsuranceDialog(TrainOrderWriteInSurAdapter.this.fragment.mContext, data.getInsuranceName(), "¥" + bigDecimal.stripTrailingZeros().toPlainString() + "/人",
                            skipInsurschedule, null, new InsuranceDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                        }
                    }).show();
                }

            }
        });
    }


    //计算保险总金额：取消选中时扣除 单个保险单价 * 乘机人数
    private void prizesCountNochecnks(boolean isChecked, InsurLists data, BigDecimal prizeLhs) {
        // The passenger count is read from BranchActivity's getmPassList at the moment of
        // deselection. This requires fragment.mContext to be a BranchActivity, or the cast throws.
        int size = ((BranchActivity) fragment.mContext).getmPassList().size();
        // This mirrors prizesCount. With 2 passengers at 20, deselecting takes 40 off totalPrice
        // and 20 off UnitinsurallPrizes.
        if (size >= 1) {
            BigDecimal subtrahend = prizeLhs.multiply(new BigDecimal(size));
            BigDecimal subtract1 = fragment.totalPrice.subtract(subtrahend);
            fragment.orderwrite_allpays.setText(subtract1.stripTrailingZeros().toPlainString());
            fragment.totalPrice = subtract1;
            // UnitinsurallPrizes holds the sum of the unit prices of the selected items, whatever
            // the passenger count. Items at 20 and 30 that are both selected give 50.
            fragment.UnitinsurallPrizes = fragment.UnitinsurallPrizes.subtract(prizeLhs);
        } else {
            BigDecimal subtrahend = prizeLhs;
            BigDecimal subtract1 = fragment.totalPrice.subtract(subtrahend);
            fragment.orderwrite_allpays.setText(subtract1.stripTrailingZeros().toPlainString());
            fragment.totalPrice = subtract1;
            fragment.UnitinsurallPrizes = fragment.UnitinsurallPrizes.subtract(prizeLhs);
        }
    }



    //计算保险总金额
    //总保险价格 = 单个保险单价 * 乘机人数 * 保险选中的数量
    private void prizesCount(boolean isChecked, InsurLists data, BigDecimal prizeLhs) {
        // Adding is done inline here. Removing is handed to prizesCountNochecnks, which reverses
        // the same arithmetic.
        if (isChecked) {
            int size = ((BranchActivity) fragment.mContext).getmPassList().size();
            // With no passengers yet, one unit price is added, the same as for a single passenger.
            if (size >= 1) {
                // The unit price is multiplied by the passenger count. For example, 2 passengers at
                // 30 adds 60 to totalPrice.
                BigDecimal multiplicand = prizeLhs.multiply(new BigDecimal(size));
                BigDecimal subtract = fragment.totalPrice.add(multiplicand);
                // The orderwrite_allpays text and fragment.totalPrice are updated to the same
                // value, so the displayed total follows the stored one.
                fragment.orderwrite_allpays.setText(subtract.stripTrailingZeros().toPlainString());
                fragment.totalPrice = subtract;
                fragment.UnitinsurallPrizes = fragment.UnitinsurallPrizes.add(prizeLhs);
            } else {
                BigDecimal multiplicand = prizeLhs;
                BigDecimal subtract = fragment.totalPrice.add(multiplicand);
                fragment.orderwrite_allpays.setText(subtract.stripTrailingZeros().toPlainString());
                fragment.totalPrice = subtract;
                fragment.UnitinsurallPrizes = fragment.UnitinsurallPrizes.add(prizeLhs);
            }
        } else {
            prizesCountNochecnks(isChecked, data, prizeLhs);
        }
    }

    /**
     * No header holder is built; the header view type gets null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }


    /**
     * Caches the row's name, price, check icon, info icon container and the "1"/"0" state label of
     * item_train_orderwrite_insur.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView orderwrite_insurprize;
        /**
         * Its text, "1" for selected and "0" for not, is what the click handler reads to decide
         * the toggle direction.
         */
        private TextView orderwrite_check_values;
        private TextView name;
        private LinearLayout orderwrite_insuricon_lay;
        private ImageView orderwrite_check;

        public MyHolder(View view) {
            super(view);
            name = view.findViewById(R.id.orderwrite_insurtxtlfet);
            orderwrite_check = view.findViewById(R.id.orderwrite_check);
            orderwrite_insuricon_lay = view.findViewById(R.id.orderwrite_insuricon_lay);
            orderwrite_insurprize = view.findViewById(R.id.orderwrite_insurprize);
            orderwrite_check_values = view.findViewById(R.id.orderwrite_check_values);
        }
    }


}
