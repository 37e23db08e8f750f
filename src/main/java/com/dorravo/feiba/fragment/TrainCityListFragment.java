/*
 * Lets the user pick a departure or arrival train city from a full list or from search results.
 * Both paths end in back(), which stores the city name and code under the start or end keys that
 * the "trainCityType" preference selects. It also rewrites the recent-city table and sends the
 * back broadcast. initView binds the views, and stepView wires the dark overlay and asks the
 * presenter for the list, so it relies on initView having bound citylist_darks first. editTouch
 * and editInit switch between search mode and list mode.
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
import com.dorravo.feiba.fragment.presenter.TrainCityListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityListDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.ResultTrainListAdapter;
import com.dorravo.feiba.widget.citylist.adapter.TrainCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;

import java.util.List;

public class TrainCityListFragment extends BaseFragment implements View.OnClickListener,TrainCityListAdapter.OnCityClickListener {
    public SideLetterBar mLetterBar;
    public TrainCityListAdapter mCityAdapter;
    public ListView mListView;
    public ResultTrainListAdapter mResultAdapter;
    public ViewGroup emptyView;
    public RelativeLayout citylist_content;
    public RelativeLayout citylist_darks;
    public ListView mResultListView;
    public int OnScreenTouch = 0;
    public int OnTouch;
    public TrainCityListPresenter presenter;

    public TrainCityListFragment() {

    }
    /**
     * Use this rather than the bare constructor, because initView and stepView call the presenter
     * without a null check.
     */
    public static TrainCityListFragment newInstance() {
        TrainCityListFragment fragment = new TrainCityListFragment();
        fragment.setPresenter(new TrainCityListPresenter(fragment));
        return fragment;

    }
    public void setPresenter(TrainCityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManager();
        ((BranchActivity) mContext).clearInternet();

        citylist_darks.setOnClickListener(this);

        new TrainCityAllListOutDaoImpl(mContext).select();
        presenter.getList();

    }

    private void initTitleManager() {
        managerincl.rootLayout.setVisibility(View.VISIBLE);
        managerincl.setCityTitle(mContext);

    }

    @Override
    protected void initView(View view) {

        mListView = (ListView) view.findViewById(R.id.listview_all_city);
        // The adapter starts with no data, and the item click below reads rows back from it by
        // position.
        mResultAdapter = new ResultTrainListAdapter(mContext, null);

        presenter.initViewCity(view);
        emptyView = (ViewGroup) view.findViewById(R.id.empty_view);
        mResultListView = (ListView) view.findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);

        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                back(mResultAdapter.getItem(position).getCityName(),mResultAdapter.getItem(position).getCityCode());
            }
        });

        citylist_content = (RelativeLayout) view.findViewById(R.id.citylist_content);
        citylist_darks = (RelativeLayout) view.findViewById(R.id.citylist_darks);

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_city_list, container, false);
        return view;

    }

    /**
     * Writes the picked city into the start or end preference pair, then makes the recent-city
     * table hold this city once. If "trainCityType" matches neither string, no preference is
     * written, but the table is still updated.
     */
    public void back(String cityName,String citycode) {

        // These literals match what TrainFragment stores when its departure or arrival row is
        // tapped.
        if(SharedPreferencesUtils.getOrderData(mContext,"trainCityType").equals("出发城市")){
            SharedPreferencesUtils.putOrderData(mContext,"trainCityStart",cityName);
            SharedPreferencesUtils.putOrderData(mContext,"trainCityStartCode",citycode);
        }else if(SharedPreferencesUtils.getOrderData(mContext,"trainCityType").equals("到达城市")){
            SharedPreferencesUtils.putOrderData(mContext,"trainCityEnd",cityName);
            SharedPreferencesUtils.putOrderData(mContext,"trainCityEndCode",citycode);
        }
        ITrainCityListDao dao = new TrainCityListDaoImpl(mContext);
        List<TrainCityList> list = dao.select();
        // i counts rows in the order dao.select() returns them. Among the first five, only a row
        // with the same name is deleted, so re-picking a city moves it instead of duplicating it.
        // Every row from the sixth on is deleted. For example, with 7 rows and the pick matching
        // row 3, rows 3, 6 and 7 go, 4 remain, and the insert below makes 5.
        int i = 0;
        for (TrainCityList c : list) {
            i++;
            if (i < 6) {
                if (c.getName().equals(cityName)) {
                    dao.delete(c.getName());
                    continue;
                }
            } else {
                dao.delete(c.getName());
                continue;
            }
        }
        TrainCityList tc = new TrainCityList();
        tc.setName(cityName);
        tc.setCitycode(citycode);

        dao.insert(tc);
        sendBackBroadcast();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLocateClick() {

    }

    /**
     * Leaves search mode: hides the overlay, shows the letter bar, closes the keyboard, and clears
     * and hides the search results and empty view.
     */
    public void editInit(){
        citylist_darks.setVisibility(View.GONE);
        mLetterBar.setVisibility(View.VISIBLE);

        // getCurrentFocus can return null when nothing has focus. The search box's window token
        // is used then.
        View view = mContext.getCurrentFocus();
        final InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //立即隐藏键盘
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view != null ? view.getWindowToken() : managerincl.edit_input.getWindowToken(), 0);
            // The search box stays unfocusable until editTouch enables it again.
            managerincl.edit_input.setFocusable(false);
        }
        emptyView.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        managerincl.edit_input.setText("");
        citylist_darks.setVisibility(View.GONE);
    }
    /**
     * Enters search mode by reversing editInit. Focus in touch mode must also be enabled so that a
     * tap can focus the search box.
     */
    public void editTouch(){
        citylist_darks.setVisibility(View.VISIBLE);
        mLetterBar.setVisibility(View.GONE);
        managerincl.edit_input.setFocusable(true);
        managerincl.edit_input.setFocusableInTouchMode(true);

    }
    /**
     * The adapter callback takes the same path as a tap on a search result.
     */
    @Override
    public void onCityClick(String name,String citycode) {
        back(name,citycode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the dark overlay cancels the search and returns to the list.
            case R.id.citylist_darks:
                OnScreenTouch = 1;
                 editInit();
                break;
            default:
                break;
        }
    }
}
