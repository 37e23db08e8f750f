/*
 * Lists the user's shipping addresses and hands the outcome back to the hosting BranchActivity
 * through its shared intent. Choosing an address stores its fields with "addshiptype" "1" and goes
 * back; editing stores them with "2" and opens the add/edit screen; adding stores only "0".
 * initAdapter replaces the adapter with a new one holding a given list, and deletions go through
 * the presenter. When the fragment is shown again and the shared intent holds "addshiptype" "1",
 * it goes back at once.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ShipAddressAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.presenter.ShipAddressPresenter;
import com.dorravo.feiba.widget.DialogProgress;

import java.util.List;

public class ShipAddressFrament extends BaseFragment implements View.OnClickListener, ShipAddressAdapter.setOnClickListener {
    public LinearLayout shipaddress_contentlays;
    private ShipAddressPresenter presenter;
    private TextView tv_add_address;
    LinearLayout shipaddress_lay;
    public RecyclerView mRecyclerView;
    public ShipAddressAdapter adapter;
    /**
     * Read from the shared intent in stepView and handed to every adapter built here.
     */
    private String shipAddress = "";
    public static ShipAddressFrament newInstance(){

        return new ShipAddressFrament();

    }



    @Override
    protected void stepView() {

        shipAddress = ((BranchActivity)mContext).getmIntent().getStringExtra("shipAddress");
        initTitleManagerBaseFrament("配送地址");
        shipaddress_lay.setOnClickListener(this);
        setPresenter(new ShipAddressPresenter(this));
        presenter.initRecyclerView(mRecyclerView);
        adapter = new ShipAddressAdapter(presenter,this,shipAddress,mContext);
        // Two loads, with arguments 1 and 2, are issued back to back. This fragment gives the
        // adapter set below no data; initAdapter later swaps in a new adapter holding a list.
        presenter.AddressList(1);
        presenter.AddressList(2);
        mRecyclerView.setAdapter(adapter);


    }

    /**
     * Registers the progress indicator before asking the presenter to delete by address id.
     */
    @Override
    public void delete(AddressResponseString data) {
        DialogProgress.getInstance().registDialogProgress(mContext);
        presenter.DeleteAddressList(data.getAddressId());
    }

    @Override
    public void onClick(AddressResponseString data) {
        ((BranchActivity) mContext).clearInternet();
        Intent intent = new Intent();
        // The address parts are joined with no separator for this value. onClickUpdate instead
        // joins province, city and district with "-" (for example "A-B-C") and keeps the street
        // line separate.
        intent.putExtra("_details", data.getReceiveProvince() + data.getReceiveCity() + data.getReceiveDistrict() + data.getReceiveAddress());
        intent.putExtra("_id", String.valueOf(data.getAddressId()));
        intent.putExtra("receiver", data.getReceiveName());
        intent.putExtra("receivePhone", data.getReceivePhone());
        intent.putExtra("addshiptype", "1");
        intent.putExtra("receiveraddress",data.getReceiveAddress());
        intent.putExtra("addressType",data.getAddressType());
        ((BranchActivity) mContext).setmIntent(intent);

        sendBackBroadcast();
    }

    @Override
    public void onClickUpdate(AddressResponseString data) {
        Intent intent = new Intent();
        intent.putExtra("addshiptype", "2");
        intent.putExtra("shipid", data.getAddressId());
        intent.putExtra("shipname", data.getReceiveName());
        intent.putExtra("shipphone", data.getReceivePhone());
        intent.putExtra("shipdist", data.getReceiveProvince() + "-" + data.getReceiveCity() + "-" + data.getReceiveDistrict());
        intent.putExtra("shipdetail", data.getReceiveAddress());
        intent.putExtra("shipaddressType",data.getAddressType());
        ((BranchActivity) mContext).setmIntent(intent);
        sendGoBroadcast(BranchActivity.ADDSHIPDEST);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
            // A "1" left in the shared intent, for example after a selection, makes this list
            // close as soon as it reappears rather than stay on screen.
            if(((BranchActivity)mContext).getmIntent().getStringExtra("addshiptype").equals("1")){//点击返回
                sendBackBroadcast();
            }
        }
        super.onHiddenChanged(hidden);
    }
    public void initAdapter(List<AddressResponseString> responses) {
        // A new adapter is built and set each time rather than refreshing the old one, so any
        // state held by the previous adapter is dropped.
        adapter = new ShipAddressAdapter(presenter,this,shipAddress,mContext);
        adapter.setDatas(responses);

        mRecyclerView.setAdapter(adapter);

    }

    /**
     * 设置presenter
     *
     * @param presenter 配置Presenter
     */
    public void setPresenter(ShipAddressPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    protected void initView(View view) {
        shipaddress_lay = (LinearLayout) view.findViewById(R.id.shipaddress_lay);
        shipaddress_contentlays = (LinearLayout) view.findViewById(R.id.shipaddress_contentlays);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        tv_add_address = (TextView) view.findViewById(R.id.tv_add_address);//添加新地址
        tv_add_address.setVisibility(View.VISIBLE);
        tv_add_address .setOnClickListener(this);
        // The content layout starts hidden, while the add-address link is always shown and routed
        // to onClick.
        shipaddress_contentlays.setVisibility(View.GONE);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shipaddress,null,false);
    }
    @Override
    public void onDestroy() {

        super.onDestroy();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add_address:
                Intent intent = new Intent();
                // Only the mode "0" is passed; no address fields are carried, unlike on the edit
                // path.
                intent.putExtra("addshiptype", "0");
                ((BranchActivity) mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.ADDSHIPDEST);
                break;
            default:
                break;

        }
    }
}
