/*
 * Shows the city picker and writes the picked city back into order preferences. A tap in the full
 * list (onCityClick) or in the search results both end in back. That method picks the preference
 * keys by the pending cityType or DynamicCityType, also records the name under chooseToPlaceCity,
 * refreshes the recent-city table and clears both type keys before returning. editTouch and
 * editInit switch between search mode, where the dark overlay covers the list and the letter bar
 * is hidden, and browse mode. Tapping the overlay restores browse mode, hides the keyboard and
 * empties the search field.
 */
package com.dorravo.feiba.fragment;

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
import com.dorravo.feiba.fragment.presenter.CityListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.ICityListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityListDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.CityListAdapter;
import com.dorravo.feiba.widget.citylist.adapter.ResultListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;

import java.util.List;

public class CityListFrament extends BaseFragment implements View.OnClickListener, CityListAdapter.OnCityClickListener {


    public ListView mListView;
    public ListView mResultListView;
    public SideLetterBar mLetterBar;
    public CityListAdapter mCityAdapter;
    public ResultListAdapter mResultAdapter;
    public CityListPresenter presenter;
    public ViewGroup emptyView;
    public RelativeLayout citylist_darks;
    public RelativeLayout citylist_content;
    public int OnScreenTouch=0;
    public int OnTouch;

    /**
     * The presenter is assigned only here, and initView and stepView call it directly, so
     * instances need to come from this factory.
     */
    public static CityListFrament newInstance() {
        CityListFrament f = new CityListFrament();
        f.setPresenter(new CityListPresenter(f));
        return f;
    }

    public void setPresenter(CityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManager();
        ((BranchActivity)mContext).clearInternet();
        citylist_darks.setOnClickListener(this);
        new CityAllListOutDaoImpl(mContext);
        presenter.getList();
    }

    private void initTitleManager() {
       managerincl.setCityTitle(mContext);


    }

    @Override
    protected void initView(View view) {
        mListView = view.findViewById(R.id.listview_all_city);
        mResultAdapter = new ResultListAdapter(mContext, null);
        presenter.initViewCity(view);
        emptyView = view.findViewById(R.id.empty_view);
        mResultListView = view.findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        // Result rows go straight to back with the clicked item's city name and code.
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                back(mResultAdapter.getItem(position).getCityName(), mResultAdapter.getItem(position).getCityCode());
            }
        });
        citylist_content = view.findViewById(R.id.citylist_content);
        citylist_darks = view.findViewById(R.id.citylist_darks);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_city_list, null, false);
    }


    /**
     * cityType is tested before DynamicCityType, so a matching cityType wins even if a dynamic
     * type is also set. The first two cityType values both fill the start keys, and the third
     * fills the end keys. When neither key matches a listed value, the plain end keys are written.
     */
    public void back(String name, String code) {
        if (SharedPreferencesUtils.getOrderData(mContext, "cityType").equals("出发城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "citystart", name);
            SharedPreferencesUtils.putOrderData(mContext, "citystartcode", code);
        } else if (SharedPreferencesUtils.getOrderData(mContext, "cityType").equals("起飞城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "citystart", name);
            SharedPreferencesUtils.putOrderData(mContext, "citystartcode", code);
        } else if (SharedPreferencesUtils.getOrderData(mContext, "cityType").equals("降落城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "cityend", name);
            SharedPreferencesUtils.putOrderData(mContext, "cityendcode", code);
        } else if (SharedPreferencesUtils.getOrderData(mContext,"DynamicCityType").equals("起飞城市")){
            SharedPreferencesUtils.putOrderData(mContext,"dynamicCitystart",name);
            SharedPreferencesUtils.putOrderData(mContext,"dynamicCitystartcode",code);
        }else if (SharedPreferencesUtils.getOrderData(mContext,"DynamicCityType").equals("降落城市")){
            SharedPreferencesUtils.putOrderData(mContext,"dynamicCityend",name);
            SharedPreferencesUtils.putOrderData(mContext,"dynamicCityendcode",code);
        } else {
            SharedPreferencesUtils.putOrderData(mContext, "cityend", name);
            SharedPreferencesUtils.putOrderData(mContext, "cityendcode", code);
        }

        // Stored on every branch. ChooseToPlaceFragment reads this key back into its city label
        // after the chooser closes.
        SharedPreferencesUtils.putOrderData(mContext,"chooseToPlaceCity",name);

        ICityListDao iCityListDao=new CityListDaoImpl(mContext);
        List<CityList>cityLists=iCityListDao.select();
        // i counts rows from 1 in select order, so the sixth and later rows are deleted, as is any
        // row with the new city's name. For example, with seven rows where the third matches, rows
        // three, six and seven go, four remain, and the insert below brings the count back to
        // five.
        int i=0;
        // keep at most five recent cities and drop the one being re-added
        for (CityList cityList:cityLists) {
            i=i+1;
            if (i>=6||cityList.getName().equals(name)){
                iCityListDao.delete(cityList.getName());
            }
        }
        CityList citylist=new CityList();
        citylist.setName(name);
        citylist.setCitycode(code);
        iCityListDao.insert(citylist);
        // Both type keys are cleared, so a later back call falls through to the plain end keys
        // unless a caller sets a type again.
        SharedPreferencesUtils.clear(mContext, "cityType");
        SharedPreferencesUtils.clear(mContext,"DynamicCityType");
        sendBackBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Undoes editTouch. The keyboard is hidden only if some view has focus, and focusability is
     * dropped only when the input manager is available, while the text, result list and empty view
     * are reset in every case.
     */
    public void editInit() {

        citylist_darks.setVisibility(View.GONE);
        mLetterBar.setVisibility(View.VISIBLE);
        View view1 = mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (view1 != null) {
                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0); //强制隐藏键盘
            }

            managerincl.edit_input.setFocusable(false);
        }

        emptyView.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        managerincl.edit_input.setText("");
        citylist_darks.setVisibility(View.GONE);
    }

    /**
     * Enters search mode. The overlay becomes visible, so a tap on it reaches onClick, which calls
     * editInit.
     */
    public void editTouch() {
        citylist_darks.setVisibility(View.VISIBLE);

        mLetterBar.setVisibility(View.GONE);
        managerincl.edit_input.setFocusable(true);
        managerincl.edit_input.setFocusableInTouchMode(true);
    }

    @Override
    public void onCityClick(String name, String code) {
        back(name, code);
    }

    @Override
    public void onLocateClick() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.citylist_darks) {
            // Records that the overlay was tapped; nothing in this class resets it.
            OnScreenTouch=1;
            editInit();
        }
    }
}
