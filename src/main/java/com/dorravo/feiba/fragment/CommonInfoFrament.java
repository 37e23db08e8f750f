/*
 * Acts as a menu of two entries that both open the COMMADDRESS screen. Before broadcasting, each
 * click stores an Intent on BranchActivity whose "commoninfotype" extra tells CommonAddressFrament
 * which list to show.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.widget.WidgetItemView;

public class CommonInfoFrament extends BaseFragment implements View.OnClickListener{

    WidgetItemView commoninfo_passenger;
    WidgetItemView commoninfo_address;
    /**
     * No presenter is attached, unlike the other fragments here, because this screen loads no
     * data.
     */
    public static CommonInfoFrament newInstance() {
        CommonInfoFrament fragment = new CommonInfoFrament();
        return fragment;
    }
    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("常用信息");
        commoninfo_passenger.setOnClickListener(this);
        commoninfo_address.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        commoninfo_passenger = view.findViewById(R.id.commoninfo_passenger);
        commoninfo_address = view.findViewById(R.id.commoninfo_address);
    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commoninfo, null, false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The two cases differ only in the extra value. The destination and the
        // setmIntent-then-broadcast order are the same, so the next screen can read the intent
        // once it is created.
        switch (v.getId()){
            case R.id.commoninfo_passenger:
                Intent intent = new Intent();
                intent.putExtra("commoninfotype","0");//0 常用出行人
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.COMMADDRESS);
                break;

            case R.id.commoninfo_address:
                Intent intents = new Intent();
                intents.putExtra("commoninfotype", "1");//1常用配送地址
                ((BranchActivity)mContext).setmIntent(intents);
                sendGoBroadcast(BranchActivity.COMMADDRESS);
                break;
        }
    }


}
