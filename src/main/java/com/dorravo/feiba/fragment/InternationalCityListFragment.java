/*
 * Lets the user pick an international city, either from the full list built by the presenter or
 * from a search result list. The chosen city is written to the order preferences as the departure
 * or the arrival city, depending on the stored interCityType value. It is then added to the
 * international city history table through the DAO, and a back broadcast leaves the screen.
 * editTouch and editInit switch between the search overlay and the idle state that shows the side
 * letter bar. stepView attaches listeners to views that initView looks up, so initView must run
 * first.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.InternationalCityListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.InternationalHistoryCityListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.InternationalHistoryCityListDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.InternationalCityListAdapter;
import com.dorravo.feiba.widget.citylist.adapter.ResultTrainListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;

import java.util.List;

public class InternationalCityListFragment extends BaseFragment implements View.OnClickListener, InternationalCityListAdapter.OnCityClickListener{

    /**
     * 初始化布局
     */
    public ListView mListView, mResultListView;
    public LinearLayout citylist_search;
    public RelativeLayout citylist_content;
    public ImageView clearBtn;
    public ViewGroup emptyView;
    public InternationalCityListAdapter mCityAdapter;
    public ResultTrainListAdapter mResultAdapter;
    public SideLetterBar mLetterBar;
    /**
     * Set to 1 when the search overlay is dismissed by the cancel button or the dark backdrop.
     */
    public int OnScreenTouch = 0;
    public TextView citylist_cancel;
    public RelativeLayout citylist_darks;
    public EditText searchBox;
    public int OnTouch;


    public InternationalCityListPresenter presenter;
    public InternationalCityListFragment() {

    }

    public static InternationalCityListFragment newInstance(){
        InternationalCityListFragment fragment = new InternationalCityListFragment();
        fragment.setPresenter(new InternationalCityListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(InternationalCityListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_international_city_list, container, false);
    }

    @Override
    protected void initView(View rootView) {

        // Back arrow: hides the soft keyboard first, then sends the back broadcast, the same steps
        // as onBackActivityResult.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                sendBackBroadcast();
            }
        });

        mListView = (ListView) rootView.findViewById(R.id.listview_all_city);

        // Starts with no data; the result list stays hidden until a search fills it.
        mResultAdapter = new ResultTrainListAdapter(mContext, null);
        presenter.initViewCity(rootView);

        emptyView = (ViewGroup) rootView.findViewById(R.id.empty_view);
        mResultListView = (ListView) rootView.findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes both the name and the code of the tapped search result to back, which
                // saves them and leaves the screen.
                back(mResultAdapter.getItem(position).getCityName(),mResultAdapter.getItem(position).getCityCode());
            }
        });

        clearBtn = (ImageView) rootView.findViewById(R.id.iv_search_clear);
        citylist_search = (LinearLayout) rootView.findViewById(R.id.citylist_search);
        citylist_content = (RelativeLayout) rootView.findViewById(R.id.citylist_content);
        clearBtn.setOnClickListener(this);
        citylist_cancel = (TextView) rootView.findViewById(R.id.citylist_cancel);
        citylist_darks = (RelativeLayout) rootView.findViewById(R.id.citylist_darks);
    }

    @Override
    protected void stepView() {
        ((BranchActivity) mContext).clearInternet();

        citylist_cancel.setOnClickListener(this);
        citylist_darks.setOnClickListener(this);
        // City data is requested only after the overlay listeners are in place.
        presenter.getList();

    }

    public void onBackActivityResult() {
        SoftWordGone.getInstance().initSoftWordGone(mContext);
        sendBackBroadcast();
    }

    public void back(String cityName, String cityCode) {
        // interCityType picks which pair of keys is written. The departure value fills
        // interCityStart and interCityStartCode; the arrival value fills interCityEnd and
        // interCityEndCode. Any other value writes neither pair, yet history is still updated and
        // the screen still closes.
        if (SharedPreferencesUtils.getOrderData(mContext,"interCityType").equals("出发城市")){
            SharedPreferencesUtils.putOrderData(mContext,"interCityStart",cityName);
            SharedPreferencesUtils.putOrderData(mContext,"interCityStartCode",cityCode);
        }else if (SharedPreferencesUtils.getOrderData(mContext,"interCityType").equals("到达城市")){
            SharedPreferencesUtils.putOrderData(mContext,"interCityEnd",cityName);
            SharedPreferencesUtils.putOrderData(mContext,"interCityEndCode",cityCode);
        }
        InternationalHistoryCityListDao historyCityListDao = new InternationalHistoryCityListDaoImpl(mContext);
        List<TrainCityList> list = historyCityListDao.select();
        // Counts entries in the order select returns them, so the first entry gets 1.
        int i = 0;
        // keep at most five history entries and drop the one being re-added
        for (TrainCityList model : list) {
            i++;
            // Example: with seven stored entries, the counter reaches 6 and 7 on the last two, so
            // both are deleted. An entry named like cityName is deleted at any position, so the
            // insert below does not store the city twice.
            if (i >= 6 || model.getName().equals(cityName)) {
                historyCityListDao.delete(model.getName());
            }
        }

        TrainCityList model = new TrainCityList();
        model.setName(cityName);
        model.setCitycode(cityCode);

        // The new choice is inserted only after the old copy and the overflow have been removed.
        historyCityListDao.insert(model);
        sendBackBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the screen to its idle state after the cancel button or the backdrop is tapped:
     * letter bar shown, keyboard hidden, search results cleared and hidden.
     */
    public void editInit() {
        citylist_cancel.setVisibility(View.INVISIBLE);
        citylist_darks.setVisibility(View.GONE);
        mLetterBar.setVisibility(View.VISIBLE);

        View v = mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // searchBox loses focusability only when the input method service is available.
        if (imm != null) {
            // The keyboard is hidden only when some view has focus.
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            searchBox.setFocusable(false);
        }

        clearBtn.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        searchBox.setText("");
        citylist_darks.setVisibility(View.GONE);
    }

    /**
     * Enters search mode and makes the search box focusable again, undoing what editInit turned
     * off.
     */
    public void editTouch() {
        citylist_cancel.setVisibility(View.VISIBLE);
        citylist_darks.setVisibility(View.VISIBLE);
        mLetterBar.setVisibility(View.GONE);
        searchBox.setFocusable(true);
        searchBox.setFocusableInTouchMode(true);
    }

    @Override
    public void onCityClick(String cityName, String cityCode) {
        back(cityName,cityCode);
    }

    @Override
    public void onLocateClick() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_search_clear:
                // The clear button empties the query and hides the search results, but the screen
                // stays in search mode.
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                break;
            case R.id.citylist_cancel:
                OnScreenTouch = 1;
                // Cancel also shows the main city content again; a backdrop tap only calls
                // editInit.
                citylist_content.setVisibility(View.VISIBLE);
                editInit();
                break;
            case R.id.citylist_darks:
                OnScreenTouch = 1;
                editInit();
                break;
        }
    }
}
