/*
 * Shows the hotel city picker: an indexed list of all cities filled through the presenter, and a
 * search result list. It stores the chosen city's short name and code in order preferences before
 * broadcasting back to BranchActivity. Taps in either list end in back(), which may refuse a city
 * already held in BranchActivity's go or destination list, depending on the hotelVoyage marker
 * read in stepView. goBack also keeps the city history table to a bounded size. editTouch and
 * editInit switch between a search mode with a dark overlay and the normal list with its letter
 * bar.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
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
import com.dorravo.feiba.fragment.presenter.HotelCityListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityHistoryListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityHistoryListDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.HotelCityListAdapter;
import com.dorravo.feiba.widget.citylist.adapter.ResultHotelCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择列表
 *
 */
public class HotelCityListFragment extends BaseFragment implements View.OnClickListener,HotelCityListAdapter.OnCityClickListener {

    /**
     * initView calls presenter.initViewCity, so this must already be set, as newInstance does,
     * before the view is built.
     */
    public HotelCityListPresenter presenter;

    public ListView mListView;
    public HotelCityListAdapter mCityAdapter;
    public ResultHotelCityListAdapter mResultAdapter;
    public SideLetterBar mLetterBar;
    public ListView mResultListView;
    public ViewGroup emptyView;

    public RelativeLayout citylist_content;
    /**
     * Overlay shown while searching; tapping it calls editInit and leaves search mode.
     */
    public RelativeLayout citylist_darks;
    public int OnTouch;
    /**
     * Set to 1 when the overlay is tapped.
     */
    public int OnScreenTouch = 0;
    /** 选择的去程城市 */
    public List<String>goCityList = new ArrayList<String>();;
    /** 选择的到城市 */
    public List<String> desCityList = new ArrayList<String>();;
    /** 选择城市的来源：1 去程，2 到达 */
    private String hotelVoyage = "";

    /**
     * 实例话当前fragment
     */
    public static HotelCityListFragment newInstance(){
        HotelCityListFragment fragment = new HotelCityListFragment();
        HotelCityListPresenter presenter = new HotelCityListPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(HotelCityListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManager();
        // Read once on each stepView call. HotelAccommodationFragment stores "0", so a city chosen
        // for the hotel form is never checked for duplicates.
        hotelVoyage = SharedPreferencesUtils.getOrderData(mContext,"hotelVoyage");
        ((BranchActivity)mContext).clearInternet();
        initOnclick();

    }

    private void initTitleManager() {
        managerincl.setCityTitle(mContext);  //设置标题、搜索框
    }

    private void initOnclick() {

        citylist_darks.setOnClickListener(this);

        new HotelCityAllListOutDaoImpl(mContext).select();//获取城市信息
        presenter.getList();

    }

    @Override
    protected void initView(View view) {
        mListView = (ListView)view.findViewById(R.id.listview_all_city);
        // Created with no data, so the result list has an adapter before any search is run.
        mResultAdapter = new ResultHotelCityListAdapter(mContext, null);
        presenter.initViewCity(view);

        emptyView = (ViewGroup)view.findViewById(R.id.empty_view);

        mResultListView = (ListView)view.findViewById(R.id.listview_hotel_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a search result takes the same path as a tap in the main list.
                back(mResultAdapter.getItem(position).getShortName(),mResultAdapter.getItem(position).getCityCode());
            }
        });

        citylist_content = (RelativeLayout) view.findViewById(R.id.hotel_citylist_content);
        citylist_darks = (RelativeLayout) view.findViewById(R.id.citylist_darks);
    }


    public void back(String shortName,String cityCode) {

        // "1" checks the go list and "2" checks the destination list; any other value goes
        // straight to goBack.
        if(hotelVoyage.equals("1")){
            goCityList = ((BranchActivity)mContext).getGoCityList();
            if(goCityList != null && goCityList.size()>0){
                boolean goChoose = false;
                // The loop does not stop at the first match, so the toast appears once for each
                // matching entry, and the screen stays open.
                for (int i = 0; i <goCityList.size(); i++) {
                    if(goCityList.get(i).equals(shortName)){
                        ToastUtils.show("该城市已选择");
                        goChoose = true;
                    }
                }
                if(goChoose == false){
                    goBack(shortName,cityCode);
                }

            }else {
                goBack(shortName,cityCode);
            }
        }else if(hotelVoyage.equals("2")){
            desCityList = ((BranchActivity)mContext).getDesCityList();
            if(desCityList != null && desCityList.size()>0){
                boolean goChoose = false;
                for (int i = 0; i <desCityList.size(); i++) {
                    if(desCityList.get(i).equals(shortName)){
                        ToastUtils.show("该城市已选择");
                        goChoose = true;
                    }
                }
                if(goChoose == false){
                    goBack(shortName,cityCode);
                }
            }else {
                goBack(shortName,cityCode);
            }
        }else {
            goBack(shortName,cityCode);
        }
    }
    /**
     * The name and code are written first; HotelAccommodationFragment reads them in
     * onHiddenChanged when its isFlagCity is 1.
     */
    private void goBack(String shortName,String cityCode){
        SharedPreferencesUtils.putOrderData(mContext,"hotelcitylist",shortName);
        SharedPreferencesUtils.putOrderData(mContext,"hotelcitycode",cityCode);

        IHotelCityHistoryListDao HO = new HotelCityHistoryListDaoImpl(mContext);
        List<CityList> cityList = HO.select();
        // t counts positions from 1 in select order; entries at position 6 or later, and any entry
        // with the same name, are deleted before the insert. For example, with 6 stored entries
        // the 6th is deleted, leaving 5 plus the new one, which makes 6.
        int t = 0;
        for(CityList c :cityList){
            t++;
            if(t >= 6 || c.getName().equals(shortName)){//历史记录最多保留六条，去掉重复的城市
                HO.delete(c.getName());
            }
        }
        CityList city = new CityList();
        city.setName(shortName);
        city.setCitycode(cityCode);
        HO.insert(city);
        sendBackBroadcast();
    }
    public void editInit(){
        // Leaves search mode: hides the overlay, shows the letter bar, hides the keyboard when a
        // view has focus, and clears the results and the input.
        citylist_darks.setVisibility(View.GONE);
        mLetterBar.setVisibility(View.VISIBLE);

        // getCurrentFocus can return null when no view has focus; the keyboard is then left as is.
        View view = mContext.getCurrentFocus();
        InputMethodManager imm;
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Focus is only removed from the input when the InputMethodManager was obtained.
            managerincl.edit_input.setFocusable(false);
        }
        emptyView.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        managerincl.edit_input.setText("");
        citylist_darks.setVisibility(View.GONE);

    }

    public void editTouch(){
        // Enters search mode: shows the overlay, hides the letter bar and lets the input take
        // focus by touch.
        citylist_darks.setVisibility(View.VISIBLE);
        mLetterBar.setVisibility(View.GONE);
        managerincl.edit_input.setFocusable(true);
        managerincl.edit_input.setFocusableInTouchMode(true);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_city_list,container,false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.citylist_darks:
                // Only the overlay is registered with this listener, so this is the only case
                // handled.
                OnScreenTouch = 1;
                editInit();
                break;
        }
    }

    @Override
    public void onLocateClick() {

    }

    @Override
    public void onCityClick(String shortName, String cityCode) {
        // Adapter taps in the main list go through the same duplicate checks as search results.
        back(shortName, cityCode);
    }
}
