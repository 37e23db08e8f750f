/*
 * Suggests places as the user types. Each text change sends an asynchronous AMap input-tips query,
 * and onGetInputtips replaces the result list with the returned names and addresses. The city
 * filter comes from the label, which onActivityResult refreshes from the chooseToPlaceCity
 * preference once the city chooser opened by rl_choose_to_place_city returns. Tapping a result
 * stores its address under chooseToPlace and sends the back broadcast.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ChooseToPlaceAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ChooseToPlaceBean;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseToPlaceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher, Inputtips.InputtipsListener{

    public EditText et_search;
    public ListView lv_search_response;

    public ChooseToPlaceAdapter adapter;
    /**
     * Rebuilt on each successful response and read by onItemClick, so a clicked position indexes
     * the same list the adapter shows.
     */
    public List<ChooseToPlaceBean> chooseToPlaceBeanList;
    public RelativeLayout rl_clear;
    public TextView tv_hostory;
    public RelativeLayout rl_choose_to_place_city;
    public TextView tv_choose_to_place_city;
    public static ChooseToPlaceFragment newInstance() {
        return new ChooseToPlaceFragment();
    }

    @Override
    protected void stepView() {
        et_search.addTextChangedListener(this);
        lv_search_response.setOnItemClickListener(this);
        rl_choose_to_place_city.setOnClickListener(this);
        SharedPreferencesUtils.clear(mContext,"hotelcitylist");
    }

    @Override
    protected void initView(View view) {
        et_search = view.findViewById(R.id.et_search);
        lv_search_response = view.findViewById(R.id.lv_search_response);
        rl_clear = view.findViewById(R.id.rl_clear);
        tv_hostory = view.findViewById(R.id.tv_hostory);
        rl_choose_to_place_city = view.findViewById(R.id.rl_choose_to_place_city);
        tv_choose_to_place_city = view.findViewById(R.id.tv_choose_to_place_city);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_to_place,container,false);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field only hides the result list; the tips query below is still sent in that
        // case.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            lv_search_response.setVisibility(View.VISIBLE);
        }else {
            lv_search_response.setVisibility(View.GONE);
        }

        // The label names the chosen city once the chooser has returned; before that it is only a
        // prompt, and no city is sent.
        String city = tv_choose_to_place_city.getText().toString();
        InputtipsQuery inputtipsQuery = new InputtipsQuery(et_search.getText().toString(),
                city.equals(SharedPreferencesUtils.getOrderData(mContext,"chooseToPlaceCity")) ? city : "");
        // City limit restricts the returned tips to the city given in the query.
        inputtipsQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(mContext, inputtipsQuery);
        inputTips.setInputtipsListener(this);
        // Results arrive in onGetInputtips, because this fragment registers itself as the listener
        // on each new Inputtips object.
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.rl_choose_to_place_city){
            openActivityResult(BranchActivity.class,"branchType",BranchActivity.CITYLIST,BaseActivity.ANIM_WX);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The label is read from preferences rather than from the returned intent, whatever the
        // request or result code, so it shows whatever the city chooser last stored under this
        // key.
        tv_choose_to_place_city.setText(SharedPreferencesUtils.getOrderData(mContext,"chooseToPlaceCity"));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tip's address is kept, not its name.
        SharedPreferencesUtils.putOrderData(mContext,"chooseToPlace",chooseToPlaceBeanList.get(position).getAddress()+"");
        sendBackBroadcast();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Non-success codes and a null list leave the previous results on screen unchanged.
        if (i == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            if (list == null) {
                return;
            }

            chooseToPlaceBeanList = new ArrayList<>();
            for (Tip tip:list) {
                chooseToPlaceBeanList.add(new ChooseToPlaceBean(tip.getName(),tip.getAddress()));
            }
            // A new adapter is attached for each response instead of updating the old one.
            adapter = new ChooseToPlaceAdapter(mContext);
            adapter.setData(chooseToPlaceBeanList);
            lv_search_response.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }
}
