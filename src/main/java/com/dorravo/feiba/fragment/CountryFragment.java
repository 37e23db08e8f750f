/*
 * Lets the user pick a country. The presenter sets up the full list in initView and fetches it in
 * stepView, while a second ListView shows search matches. Choosing an entry, either from the
 * search results or through onCityClick from the full list, ends in back(). back() puts the
 * Chinese name under "nameCn" on the activity's intent and broadcasts a return. While the title's
 * search input is active, the citylist_darks overlay covers the list. editTouch turns search mode
 * on, and tapping the overlay calls editInit to turn it off.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.CountryAreaResponse;
import com.dorravo.feiba.fragment.presenter.CountryPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.widget.citylist.adapter.CountryAdapter;
import com.dorravo.feiba.widget.citylist.adapter.ResultCountryAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryFragment extends BaseFragment implements View.OnClickListener,CountryAdapter.OnCityClickListener{


    public ListView mListView;
    public CountryAdapter mCityAdapter;
    public CountryPresenter presenter;
    public ResultCountryAdapter mResultAdapter;
    public ListView mResultListView;
    public ViewGroup emptyView;
    public RelativeLayout citylist_darks, citylist_content;
    /**
     * Set to 1 when the overlay is tapped to close search mode.
     */
    public int OnScreenTouch = 0;
    public int OnTouch;


    public List<CountryAreaResponse> countryList = new ArrayList<CountryAreaResponse>();

    public static CountryFragment newInstance() {
        CountryFragment fragment = new CountryFragment();
        fragment.setPresenter(new CountryPresenter(fragment));
        return fragment;
    }
    public  void setPresenter(CountryPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * The presenter must already be set by newInstance, since both initView and this method call
     * it.
     */
    @Override
    protected void stepView() {

        initTitleManager();
        initNetworkManager();
        ((BranchActivity)mContext).clearInternet();
        citylist_darks.setOnClickListener(this);
        //获取国家列表数据
        presenter.getCountryList();

    }
    /**
     * 设置标题
     */
    private void initTitleManager() {
        managerincl.seConteryTitle();
    }


    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        mListView = (ListView) view
                .findViewById(R.id.listview_all_city);

        // The result adapter starts with no data. presenter.initViewCity runs before emptyView,
        // mResultListView and the overlay views are looked up, so those fields are still null
        // during that call.
        mResultAdapter = new ResultCountryAdapter(mContext, null);
        presenter.initViewCity();
        emptyView = (ViewGroup) view
                .findViewById(R.id.empty_view);
        mResultListView = (ListView) view
                .findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Search results return their Chinese name, the same value onCityClick receives
                // from the full list.
                String result = mResultAdapter.getItem(position).getNameCn();
                back(result);

            }

        });

        citylist_content = view.findViewById(R.id.citylist_content);
        citylist_darks = view.findViewById(R.id.citylist_darks);



    }

    private void initNetworkManager(){
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1,true,true,false);
                presenter.getCountryList();
            }
        });
    }

    /**
     * The parameter holds the chosen name. It is stored on BranchActivity's intent before the back
     * broadcast so the previous screen can read it.
     */
    public void back(String status){
        Intent intent = new Intent();
        intent.putExtra("nameCn",status);
        ((BranchActivity) mContext).setmIntent(intent);
        sendBackBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Closes search mode: hides the keyboard and overlay and clears the input. getCurrentFocus can
     * return null, in which case there is no window token to hide the keyboard from.
     */
    public void editInit() {

        // The overlay is hidden both before and after the keyboard and input are reset. The input
        // is made unfocusable only when the input method service is available.
        citylist_darks.setVisibility(View.GONE);
        View view = mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            managerincl.edit_input.setFocusable(false);
        }
        emptyView.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        managerincl.edit_input.setText("");
        citylist_darks.setVisibility(View.GONE);

    }

    /**
     * Reverses editInit by showing the overlay. Focusable-in-touch-mode lets a tap place the
     * cursor in the search box.
     */
    public void editTouch() {

        citylist_darks.setVisibility(View.VISIBLE);
        managerincl.edit_input.setFocusable(true);
        managerincl.edit_input.setFocusableInTouchMode(true);

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_country, container, false);
    }


    @Override
    public void onCityClick(String name) {
        back(name);
    }

    /**
     * Only the overlay is handled, and tapping it leaves search mode without choosing a country.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.citylist_darks:
                OnScreenTouch = 1;
                editInit();
                break;
        }
    }
}
