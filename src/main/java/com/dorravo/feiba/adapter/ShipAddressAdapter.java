/*
 * Shows shipping addresses in swipe-to-delete rows and reports taps, edits and deletions to a
 * setOnClickListener. bindHolder fills each row from mDatas. For enterprise addresses (address
 * type "1") it hides the edit icon and disables swiping, and it wires each row's buttons through
 * setOnclick. Deleting asks for confirmation in a PublicDialog and then passes the entry to the
 * listener; the adapter does not remove the item itself. Tapping a row stores its index in
 * clickPosition, rebinds every row and notifies the listener. shipAddress holds an address id as
 * text, which is compared with each entry's id.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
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
import com.dorravo.feiba.base.BaseRecyclerSwipeAdapter;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.presenter.ShipAddressPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.hjq.toast.ToastUtils;

/**
 * 寄送地址adapter
 */
public class ShipAddressAdapter extends BaseRecyclerSwipeAdapter<AddressResponseString> {
    private ShipAddressPresenter presenter;
    private setOnClickListener setOnClickListener;
    View getview;
    /**
     * Index of the last tapped row; -1 until the first tap, and set in the row tap handler.
     */
    private int clickPosition = -1;
    String shipAddress = "";
    /**
     * A flag, not an index: 0 until the first row matching shipAddress is bound, then 1, so the
     * checkbox background is applied at most once.
     */
    private int clickPostion = 0;
    Context context;

    public ShipAddressAdapter(ShipAddressPresenter presenter, setOnClickListener setOnClickListener, String shipAddress, Context context) {
        this.presenter = presenter;
        this.setOnClickListener = setOnClickListener;
        this.shipAddress = shipAddress;
        this.context = context;
    }

    @Override
    protected BaseRecyclerSwipeAdapter<AddressResponseString>.MyHolder getHolder(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipaddress, parent, false);
        return new ShipAddressAdapter.Holder(getview);
    }

    @Override
    protected void bindHolder(BaseRecyclerSwipeAdapter<AddressResponseString>.MyHolder holder, int RealPosition, AddressResponseString data) {
        if (holder instanceof ShipAddressAdapter.Holder) {
            Holder viewholder = (Holder) holder;
            viewholder.shipaddress_name.setTag(RealPosition);
            // A round trip through the tag; the tag also lets the delete dialog find this holder's
            // current row later.
            int position = Integer.parseInt(String.valueOf(viewholder.shipaddress_name.getTag()));
            AddressResponseString finalData = mDatas.get(position);
            // The checkbox view is hidden on every bind, including rows that match shipAddress.
            viewholder.shipaddress_iconbox.setVisibility(View.GONE);
            // A null street address is treated as an empty entry: the three text views are cleared
            // and no click handlers are attached on this bind.
            if (finalData.getReceiveAddress() != null) {
                viewholder.shipaddress_name.setText(finalData.getReceiveName());
                viewholder.shipaddress_phones.setText(finalData.getReceivePhone());
                // The parts are joined with no separator, so province, city, district and street
                // run together, and any null part appears as "null".
                viewholder.shipaddress_address.setText(finalData.getReceiveProvince() + finalData.getReceiveCity() + finalData.getReceiveDistrict() + finalData.getReceiveAddress());
                // Example: shipAddress "12" matches an entry with address id 12, but only if no
                // earlier bind has already matched.
                if (String.valueOf(finalData.getAddressId()).equals(shipAddress) && clickPostion == 0) {
                    clickPostion = 1;
                    viewholder.shipaddress_iconbox.setBackgroundResource(R.drawable.orderwrite_checkbox);
                }
                // Enterprise addresses show a label instead of the edit icon and get no edit click
                // handler.
                if (finalData.getAddressType().equals("1")) {
                    viewholder.shipaddress_updates.setVisibility(View.GONE);
                    viewholder.tv_qiye_address.setVisibility(View.VISIBLE);
                } else {
                    viewholder.shipaddress_updates.setVisibility(View.VISIBLE);
                    viewholder.tv_qiye_address.setVisibility(View.GONE);
                    viewholder.ll_updates.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (setOnClickListener != null) {
                                setOnClickListener.onClickUpdate(finalData);
                            }
                        }
                    });
                }
                if (finalData.getAddressType().equals("1")) {
                    // Clearing the drag edges stops the row from being swiped open, so the delete
                    // button cannot be reached by swiping.
                    viewholder.getSwipeLayout().clearDragEdge();
                }
                setOnclick(viewholder, position, finalData);
            } else {
                viewholder.shipaddress_name.setText("");
                viewholder.shipaddress_phones.setText("");
                viewholder.shipaddress_address.setText("");
            }
        }
    }

    /**
     * Attaches the delete and row-tap handlers; RealPosition and data are captured when the row is
     * bound.
     */
    private void setOnclick(final Holder holder, final int RealPosition, final AddressResponseString data) {
        /**
         * 侧滑删除
         */
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getAddressType().equals("1")) {
                    ToastUtils.show("企业地址不能删除");
                } else {
                    new PublicDialog(context, "提示", "是否删除?", null, new PublicDialog.AlertDialogUser() {

                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            // Reads the tag when the user confirms, not when the dialog opened, so
                            // the entry comes from whatever row the holder is bound to at that
                            // moment.
                            int position = Integer.parseInt(String.valueOf(holder.shipaddress_name.getTag()));
                            AddressResponseString receiveAddressResponse = mDatas.get(position);
                            // Cancel (false) does nothing; confirm (true) hands the entry to the
                            // listener, which must delete it and refresh the list.
                            switch (confirm ? 1 : 0) {
                                case 0:
                                    break;
                                case 1:
                                    if (setOnClickListener != null) {
                                        setOnClickListener.delete(receiveAddressResponse);
                                    }
                                    break;
                            }
                        }
                    }, true, "取消", "确定").show();
                }
            }
        });

        /**
         * item点击事件
         */
        holder.shipaddress_laybig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = RealPosition;
                // Rebinds all rows, so every row is redrawn after the tap.
                notifyItemRangeChanged(0, mDatas.size());
                if (setOnClickListener != null) {
                    setOnClickListener.onClick(data);
                }
            }
        });
    }


    /**
     * 侧滑控件被打开时
     */
    @Override
    protected void onOpenSwipeLayout() {
        FeibaLog.e("onBindViewHolder", "控件打开!");
    }

    /**
     * 侧滑控件被双击时
     */
    @Override
    protected void onDoubleClickSwipeLayout() {
        FeibaLog.e("onBindViewHolder", "双击控件!");
    }

    public void setOnClickListener(ShipAddressAdapter.setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    class Holder extends BaseRecyclerSwipeAdapter<AddressResponseString>.MyHolder {
        private TextView shipaddress_name, tv_qiye_address;
        private TextView shipaddress_phones, shipaddress_address;
        private ImageView shipaddress_updates, shipaddress_iconbox;
        private LinearLayout delete, ll_updates;
        RelativeLayout shipaddress_laybig;

        public Holder(View view) {
            // The base holder receives the SwipeLayout and the delete container, both taken from
            // the same row view.
            super(view, (SwipeLayout) view.findViewById(R.id.swipe), (LinearLayout) view.findViewById(R.id.myorder_delete));
            shipaddress_name = view.findViewById(R.id.shipaddress_name);
            shipaddress_iconbox = view.findViewById(R.id.shipaddress_iconbox);
            shipaddress_phones = view.findViewById(R.id.shipaddress_phones);
            shipaddress_address = view.findViewById(R.id.shipaddress_address);
            tv_qiye_address = view.findViewById(R.id.tv_qiye_address);
            shipaddress_updates = view.findViewById(R.id.shipaddress_updates);
            shipaddress_laybig = view.findViewById(R.id.shipaddress_laybig);
            delete = view.findViewById(R.id.myorder_delete);
            ll_updates = view.findViewById(R.id.ll_updates);
        }
    }

    /**
     * Callbacks for a row tap, an edit and a confirmed delete; each one receives the bound address
     * entry.
     */
    public interface setOnClickListener {

        void onClick(AddressResponseString presponse);

        void onClickUpdate(AddressResponseString presponse);

        void delete(AddressResponseString presponse);

    }

}
