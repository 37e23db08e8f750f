/*
 * Shows either the traveller list or the delivery-address list in one RecyclerView, chosen by the
 * "commoninfotype" extra on the hosting BranchActivity's intent: "0" gives travellers and any
 * other value gives addresses. initView reads that value. stepView then sets the title and
 * visibility and calls initAdapter, which has the presenter prepare the RecyclerView and start the
 * fetch. Results come back through initAdapterPass or initAdapterAddress. Moving to another screen
 * means storing an Intent on the activity with setmIntent and broadcasting a destination.
 * onHiddenChanged reloads the list when the fragment is shown again and a marker extra is present.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.CommonAddressAdapter;
import com.dorravo.feiba.adapter.CommonPassengerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.CommonAddressPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.List;

public class CommonAddressFrament extends BaseFragment implements View.OnClickListener{



    public RecyclerView list;
    private CommonAddressPresenter presenter;
    private TextView tv_type_msg;
    private TextView tv_add_address;
    public LinearLayout shipaddress_lay;
    LinearLayout shipaddress_contentlays;
    public CommonAddressAdapter mCommonAddressAdapter;
    private CommonPassengerAdapter mCommonPassengerAdapter;
    /**
     * Starts empty and is replaced in initView. It selects the list for stepView, initAdapter,
     * onHiddenChanged and the retry listener.
     */
    String type = "";
    public LinearLayout ll_nocontent_tops;

    /**
     * The presenter is built with this fragment and must be set before stepView, because
     * initAdapter and the retry button call it.
     */
    public static CommonAddressFrament newInstance() {
        CommonAddressFrament fragment = new CommonAddressFrament();
        fragment.setPresenter(new CommonAddressPresenter(fragment));
        return fragment;
    }
    public  void setPresenter(CommonAddressPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Uses the type read in initView. Only the traveller mode shows shipaddress_contentlays, and
     * only the address mode shows the add button. shipaddress_lay gets a click listener but is
     * hidden at the end in both modes.
     */
    @Override
    protected void stepView() {

        // type=="0" 常用信息-常用出行人
        if(type.equals("0")){
            initTitleManagerBaseFrament("常用出行人");
            tv_add_address.setVisibility(View.GONE);
            shipaddress_contentlays.setVisibility(View.VISIBLE);
        }else{
            initTitleManagerBaseFrament("配送地址");
            tv_add_address.setVisibility(View.VISIBLE);
            shipaddress_contentlays.setVisibility(View.GONE);
        }
        shipaddress_lay.setOnClickListener(this);
        tv_add_address.setOnClickListener(this);
        initAdapter();
        initNetworkManager(type);
        shipaddress_lay.setVisibility(View.GONE);
    }

    @Override
    protected void initView(View view) {
        ifVisableNet=true;
        list = view.findViewById(R.id.list);
        tv_type_msg = view.findViewById(R.id.tv_type_msg);
        tv_add_address = view.findViewById(R.id.tv_add_address);
        shipaddress_lay = view.findViewById(R.id.shipaddress_lay);
        shipaddress_contentlays = view.findViewById(R.id.shipaddress_contentlays);
        // This value is written by CommonInfoFrament as "0" or "1" just before it navigates here.
        type = ((BranchActivity)mContext).getmIntent().getStringExtra("commoninfotype");
        ((BranchActivity)mContext).clearInternet();
        ll_nocontent_tops= view.findViewById(R.id.nocontent_tops);
    }


    /**
     * Reloads only when the fragment becomes visible and the activity intent carries a marker:
     * styletype "1" or "5" for travellers, addshiptype "1" for addresses. Any exception is logged
     * and swallowed, so super.onHiddenChanged still runs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        try{
            if(!hidden&&type.equals("0")){
                initTitleManagerBaseFrament("常用出行人");
                Intent mintent = ((BranchActivity)mContext).getmIntent();
                if(mintent!=null&&!TextUtils.isEmpty(mintent.getStringExtra("styletype"))&&mintent.getStringExtra("styletype").equals("1")
                        || ((BranchActivity)mContext).getmIntent().getStringExtra("styletype").equals("5")){
                    shipaddress_lay.setVisibility(View.GONE);
                    isLoading(true);
                    presenter.listPassenger();
                    ((BranchActivity)mContext).clearInternet();
                }
            }else if(!hidden&&type.equals("1")){
                initTitleManagerBaseFrament("常用配送地址");
                Intent mintent = ((BranchActivity)mContext).getmIntent();
                if(mintent!=null&&!TextUtils.isEmpty(mintent.getStringExtra("addshiptype"))&&mintent.getStringExtra("addshiptype").equals("1")){
                    shipaddress_lay.setVisibility(View.GONE);
                    isLoading(true);
                    presenter.AddressList();
                    ((BranchActivity)mContext).clearInternet();
                }
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
        super.onHiddenChanged(hidden);
    }


    /**
     * Builds a new adapter on every call, replacing the previous one rather than updating it. It
     * then shows the list and clears the loading state.
     */
    public void initAdapterPass(List<CompanyPersonResPonse> res) {
        mCommonPassengerAdapter = new CommonPassengerAdapter(presenter);
        mCommonPassengerAdapter.setDatas(res);
        list.setAdapter(mCommonPassengerAdapter);
        list.setVisibility(View.VISIBLE);
        isLoading(false);
    }
    public void initAdapterAddress(List<AddressResponseString> res) {
        mCommonAddressAdapter = new CommonAddressAdapter(presenter);
        mCommonAddressAdapter.setDatas(res);
        list.setAdapter(mCommonAddressAdapter);
        list.setVisibility(View.VISIBLE);
        isLoading(false);
    }
    /**
     *内容适配器 获取数据
     */
    public void initAdapter(){
        // The RecyclerView is set up before the fetch starts, so the results have a configured
        // list to land in.
        if(type.equals("0")){
            presenter.initRecyclerViewPassenger(list);
            presenter.listPassenger();
        }else{
            presenter.initRecyclerView(list);
            presenter.AddressList();
        }
    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so layout parameters on the layout's root element are not
        // resolved against a container.
        return inflater.inflate(R.layout.fragment_shipaddress, null, false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * The extras set here (styletype "2", addshiptype "0") are not the markers onHiddenChanged
     * checks for. Coming back with this intent unchanged therefore does not trigger a reload.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.shipaddress_lay:
                Intent intent = new Intent();
                intent.putExtra("styletype", "2");
                ((BranchActivity)(mContext)).setmIntent(intent);
                SharedPreferencesUtils.putOrderData(mContext,"OrderWrite", "5");
                sendGoBroadcast(BranchActivity.ADDCONSTENT);
                break;
            case R.id.tv_add_address:
                Intent addressintent = new Intent();
                addressintent.putExtra("addshiptype", "0");
                ((BranchActivity)(mContext)).setmIntent(addressintent);
                sendGoBroadcast(BranchActivity.ADDSHIPDEST);
                break;
        }

    }



    /**
     * The parameter shadows the field, and the anonymous listener captures the value passed at
     * setup. A retry therefore reloads whichever list was chosen when stepView ran.
     */
    private void initNetworkManager(String type){
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1,true,true,false);
                if(type.equals("0")){
                    presenter.listPassenger();
                }else{
                    presenter.AddressList();
                }

            }
        });
    }

}
