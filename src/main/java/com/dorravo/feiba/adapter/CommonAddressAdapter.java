/*
 * Lists the user's saved shipping addresses in swipeable rows, one AddressResponseString per row.
 * bindHolder fills in the recipient, the phone number and the joined address, and wires each row's
 * delete and edit actions through setOnClicks. Deleting shows a confirmation dialog and then asks
 * CommonAddressPresenter to delete the address by its id, unless the address type is "1", which
 * only shows a notice instead. Editing packs the address into an Intent, stores it on the hosting
 * BranchActivity, and broadcasts BranchActivity.ADDSHIPDEST.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.presenter.CommonAddressPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;

public class CommonAddressAdapter extends BaseRecyclerSwipeAdapter<AddressResponseString> {

    public CommonAddressPresenter presenter;
    View getview;

    public CommonAddressAdapter(CommonAddressPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An address whose id, as a string, equals this value gets the checked box icon when its row
     * is bound.
     */
    String shipAddress="";

    @Override
    protected MyHolder getHolder(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipaddress, parent, false);
        return new Holder(getview);
    }

    @Override
    protected void bindHolder(MyHolder holder, int RealPosition, final AddressResponseString response) {

        if (holder instanceof Holder) {
            final Holder myholder = (Holder) holder;
            myholder.shipaddress_name.setTag(RealPosition);

            // Reads back the position just stored in the tag. The delete confirmation later reads
            // this same tag to find the address.
            int supplies = Integer.parseInt(String.valueOf(myholder.shipaddress_name.getTag()));
            final AddressResponseString uid = mDatas.get(supplies);

            myholder.shipaddress_name.setTag(supplies);

            if (!TextUtils.isEmpty(uid.getReceiveName())) {
                myholder.shipaddress_name.setText(uid.getReceiveName());
            } else {
                myholder.shipaddress_name.setText("");
            }
            if (!TextUtils.isEmpty(uid.getReceivePhone())) {
                myholder.shipaddress_phones.setText(uid.getReceivePhone());
            } else {
                myholder.shipaddress_phones.setText("");
            }
            // The parts are joined with no separator, and empty parts are skipped. Province "P",
            // city "C", an empty district and street "S" give "PCS".
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(uid.getReceiveProvince())) {
                buffer.append(uid.getReceiveProvince());
            }
            if (!TextUtils.isEmpty(uid.getReceiveCity())) {
                buffer.append(uid.getReceiveCity());
            }
            if (!TextUtils.isEmpty(uid.getReceiveDistrict())) {
                buffer.append(uid.getReceiveDistrict());
            }
            if (!TextUtils.isEmpty(uid.getReceiveAddress())) {
                buffer.append(uid.getReceiveAddress());
            }
            myholder.shipaddress_address.setText(buffer.toString());

            // The checked background is only ever set here; nothing in this method sets it back
            // for rows that do not match.
            if (String.valueOf(uid.getAddressId()).equals(shipAddress)){
                myholder.shipaddress_iconbox.setBackgroundResource(R.drawable.orderwrite_checkbox);
            }
            // getAddressType must not be null, because equals is called on it. Type "1" hides the
            // edit button; every other type shows it.
            if (uid.getAddressType().equals("1")){
                myholder.shipaddress_updates.setVisibility(View.GONE);
            }else {
                myholder.shipaddress_updates.setVisibility(View.VISIBLE);
            }
            setOnClicks(myholder, uid);
        }
    }

    private void setOnClicks(final Holder holder, final AddressResponseString data) {
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A type "1" address (the notice calls it a company address) cannot be deleted; a
                // dialog with only one button tells the user so.
                if (data.getAddressType().equals("1")){
                    new NotCancelDialog(presenter.view.mContext, "提示", "企业地址不能删除",
                            null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean isChoose, final Bundle bundle) {
                        }
                    }, true, "确定").show();
                }else {
                    new PublicDialog(presenter.view.mContext, "提示", "是否删除?",
                            null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean isChoose, final Bundle bundle) {
                            if (isChoose) {
                                // The address is looked up through the holder's tag when the user
                                // confirms, not from the data captured when the listener was set.
                                // The delete therefore targets whatever the holder is bound to at
                                // that moment.
                                AddressResponseString shipTapNo = mDatas.get(Integer.parseInt(String.valueOf(holder.shipaddress_name.getTag())));
                                // The progress dialog is registered before the delete request is
                                // sent through the presenter.
                                DialogProgress.getInstance().registDialogProgress(presenter.view.mContext);
                                presenter.DeleteAddressList(shipTapNo.getAddressId());
                            }
                        }
                    }, true, "取消", "确定").show();
                }

            }
        });

        holder.shipaddress_updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The value "2" marks the target screen as editing an existing address, as opposed
                // to adding one.
                intent.putExtra("addshiptype", "2");
                intent.putExtra("shipid", String.valueOf(data.getAddressId()));//地址Id
                intent.putExtra("shipname", data.getReceiveName());//收件人
                intent.putExtra("shipphone", data.getReceivePhone());//联系方式
                // The area travels as one string joined with hyphens. Province "P", city "C" and
                // district "D" become "P-C-D", and any null part appears as the text "null".
                intent.putExtra("shipdist", data.getReceiveProvince() + "-" + data.getReceiveCity() + "-" + data.getReceiveDistrict());//所在地区
                intent.putExtra("shipdetail", data.getReceiveAddress());//详细地址
                intent.putExtra("shipaddressType", data.getAddressType());//地址类型

                ((BranchActivity) presenter.view.mContext).setmIntent(intent);
                presenter.view.sendGoBroadcast(BranchActivity.ADDSHIPDEST);
            }
        });
    }

    @Override
    protected void onOpenSwipeLayout() {
        // Only logs; opening a swipe layout triggers no other action.
        FeibaLog.e("onBindViewHolder", "控件打开!");
    }

    @Override
    protected void onDoubleClickSwipeLayout() {
        // Only logs; a double click on the swipe layout triggers no other action.
        FeibaLog.e("onBindViewHolder", "双击控件!");
    }

    class Holder extends MyHolder {
        private TextView shipaddress_name;
        private TextView shipaddress_phones;
        private TextView shipaddress_address;
        private ImageView shipaddress_iconbox;
        private ImageView shipaddress_updates;
        private LinearLayout delete;
        RelativeLayout shipaddress_laybig;

        public Holder(View itemView) {
            // The swipe layout and the myorder_delete panel are passed to the base holder for its
            // swipe handling. The same panel is also kept in delete so that setOnClicks can attach
            // the delete listener to it.
            super(itemView, (SwipeLayout) itemView.findViewById(R.id.swipe), (LinearLayout) itemView.findViewById(R.id.myorder_delete));
            shipaddress_name = (TextView) itemView.findViewById(R.id.shipaddress_name);
            shipaddress_iconbox = (ImageView) itemView.findViewById(R.id.shipaddress_iconbox);
            shipaddress_phones = (TextView) itemView.findViewById(R.id.shipaddress_phones);
            shipaddress_address = (TextView) itemView.findViewById(R.id.shipaddress_address);
            shipaddress_updates = (ImageView) itemView.findViewById(R.id.shipaddress_updates);
            shipaddress_laybig = (RelativeLayout) itemView.findViewById(R.id.shipaddress_laybig);
            delete = (LinearLayout) itemView.findViewById(R.id.myorder_delete);
        }
    }
}
