/*
 * Drives the hotel city picker screen. It asks the model for the city list, parses the JSON reply
 * with Gson, stores the rows through the SQLite city DAO, and then reads them back to build the
 * fragment's list adapter. Every screen change is made by writing directly into the fragment's
 * public fields: the list, the letter bar, the search box, the result views and the touch flags.
 * initViewCity must have wired the letter bar, and setData must have set mCityAdapter, before a
 * letter tap can be handled. Typing in the search box queries the same table with selectlikes and
 * switches between the full list, the result list and the empty view.
 */
package com.dorravo.feiba.fragment.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelCityListFragment;
import com.dorravo.feiba.fragment.model.HotelCityListsModel;
import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelCityListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityAllListOutDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.HotelCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 酒店城市选择列表presenter
 */
public class HotelCityListPresenter {

    /**
     * The fragment whose views and fields this presenter reads and writes directly; all UI updates
     * go through it.
     */
    private HotelCityListFragment view;
    /**
     * Built in the constructor around the same fragment; only getList uses it.
     */
    private HotelCityListsModel model;

    public HotelCityListPresenter(HotelCityListFragment view) {
        this.view = view;
        model = new HotelCityListsModel(view);
    }

    //酒店城市列表请求方法
    public void getList() {
        // The reply arrives in the listener from getListListener, which first fills the database
        // and then the list.
        model.getCityList(getListListener());
    }

    /**
     * Reads every row back from the DAO rather than using the parsed reply, so the list shows what
     * the table holds after the insert. A new adapter replaces the old one on each call; loading
     * is then turned off and the list content and letter bar are shown.
     */
    public void setData(IHotelCityAllListOutDao iCityAllCityTrain) {
        List<HotelCityInfoBeanString> ctList = iCityAllCityTrain
                .select();
        view.mCityAdapter = new HotelCityListAdapter(view.mContext, ctList, view);
        view.mListView.setAdapter(view.mCityAdapter);
        view.isLoading(false);
        view.citylist_content.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.VISIBLE);
    }

    /**
     * 城市列表回调
     */
    private CommonResponseLogoListener getListListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String buf) {

                // The anonymous TypeToken subclass keeps the generic element type, which erasure
                // would otherwise lose; Gson needs it to build a list of HotelCityListBeanString
                // instead of raw maps.
                Type type = new TypeToken<List<HotelCityListBeanString>>() {
                }.getType();
                List<HotelCityListBeanString> cities = new Gson().fromJson(buf, type);

                IHotelCityAllListOutDao iCityAllCityTrain = new HotelCityAllListOutDaoImpl(view.mContext);

                // The insert must come before setData, or the select inside it would not see the
                // new rows.
                iCityAllCityTrain.insertList(cities);
                setData(iCityAllCityTrain);
                view.isLoading(false);
            }

            @Override
            public void onError(String msg) {
                // An error only stops the loading state, so the list stays hidden; onFailure does
                // nothing at all, so the loading state is left as it was.
                view.isLoading(false);
            }

            @Override
            public void onFailure(String msg) {
            }
        };
    }

    /**
     * Gives the list a fixed size and a linear layout manager, and adds a divider in color_line,
     * passing HORIZONTAL and a size of 0 to DividerItemDecoration.
     */
    public void initRecyclerView(final RecyclerView mRecyclerView) {
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置item分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL
                , 0, context.getResources().getColor(R.color.color_line)));
    }

    //初始化 city List city序号
    public void initViewCity(View view) {
        // The parameter view is the inflated root the widgets are looked up in; this.view is the
        // fragment that receives them.
        TextView tvLetter = (TextView) view.findViewById(R.id.tv_letter_overlay);
        this.view.mLetterBar = (SideLetterBar) view.findViewById(R.id.side_letter_bar);
        this.view.mLetterBar.setOverlay(tvLetter);
        this.view.mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition returns -1 when the letter has no section. In that case only
                // "历史" scrolls, to the top (position 0), and any other unmatched letter is
                // ignored.
                int position = HotelCityListPresenter.this.view.mCityAdapter
                        .getLetterPosition(letter);
                if (position == -1) {
                    if (letter.equals("历史")) {
                        HotelCityListPresenter.this.view.mListView.setSelection(0);
                    }
                } else {
                    HotelCityListPresenter.this.view.mListView.setSelection(position);
                }
            }
        });
        this.view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) { //输入文本之前的状态
            }

            @Override
            public void afterTextChanged(Editable s) { //输入文字后的状态
                // Empty text restores the full list. The dark overlay appears only when OnTouch is
                // 1 and OnScreenTouch is 0, and OnScreenTouch is always reset to 0 afterwards.
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    HotelCityListPresenter.this.view.emptyView.setVisibility(View.GONE);
                    HotelCityListPresenter.this.view.mResultListView.setVisibility(View.GONE);
                    HotelCityListPresenter.this.view.citylist_content.setVisibility(View.VISIBLE);
                    if (HotelCityListPresenter.this.view.OnTouch == 1 && HotelCityListPresenter.this.view.OnScreenTouch == 0) {
                        HotelCityListPresenter.this.view.citylist_darks.setVisibility(View.VISIBLE);
                    }
                    HotelCityListPresenter.this.view.OnScreenTouch = 0;
                } else {
                    HotelCityListPresenter.this.view.citylist_darks.setVisibility(View.GONE);
                    // Non-empty text hides the overlay and runs a selectlikes query. A null or
                    // empty result shows only the empty view; otherwise the result list and the
                    // content are both shown, and the rows go to mResultAdapter.
                    HotelCityAllListOutDaoImpl iCityAllCity = new HotelCityAllListOutDaoImpl(HotelCityListPresenter.this.view.mContext);
                    List<HotelCityInfoBeanString> ct = iCityAllCity.selectlikes(text);
                    if (ct == null || ct.size() == 0) {
                        HotelCityListPresenter.this.view.emptyView.setVisibility(View.VISIBLE);
                        HotelCityListPresenter.this.view.mResultListView.setVisibility(View.GONE);
                        HotelCityListPresenter.this.view.citylist_content.setVisibility(View.GONE);
                    } else {
                        HotelCityListPresenter.this.view.emptyView.setVisibility(View.GONE);
                        HotelCityListPresenter.this.view.mResultListView.setVisibility(View.VISIBLE);
                        HotelCityListPresenter.this.view.citylist_content.setVisibility(View.VISIBLE);
                        HotelCityListPresenter.this.view.mResultAdapter.changeData(ct);
                    }
                }
            }
        });
        this.view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch only counts while the box is empty: it sets OnTouch to 1 and calls
                // editTouch. Returning false lets the EditText still handle the event itself,
                // including focus and cursor placement.
                String text = HotelCityListPresenter.this.view.managerincl.edit_input.getText().toString();
                if (text.length() == 0) {
                    HotelCityListPresenter.this.view.OnTouch = 1;
                    HotelCityListPresenter.this.view.editTouch();
                }
                return false;
            }
        });
    }
}
