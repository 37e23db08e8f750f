/*
 * Presenter for the city picker. It downloads the city list through the model, saves it in a local
 * database through the DAO, and then binds the list from what the DAO returns. initViewCity
 * connects the side letter bar to the list position and makes the search box query the same DAO on
 * every edit. The OnTouch and OnScreenTouch flags on the fragment decide when the dark overlay
 * appears over an empty search box.
 */
package com.dorravo.feiba.fragment.presenter;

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
import com.dorravo.feiba.fragment.CityListFrament;
import com.dorravo.feiba.fragment.model.CityListsModel;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.CityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class CityListPresenter {
    public CityListFrament view;
    private CityListsModel model;

    public CityListPresenter(CityListFrament view) {
        this.view = view;
        model = new CityListsModel(view);
    }

    /**
     * 获取城市列表
     */
    public void getList() {
        // The reply is handled by getListListener, which stores the cities before displaying them.
        model.getList(getListListener());
    }

    /**
     * The shown list is read back from the database rather than taken from the reply, and a new
     * adapter replaces the old one on every call.
     */
    public void setdata(ICityAllListOutDao iCityAllListOutDao) {
        List<CityListBeanString> date = iCityAllListOutDao.select();
        //设置数据
        view.mCityAdapter = new CityListAdapter(view.mContext, date, view);
        //关联Adapter
        view.mListView.setAdapter(view.mCityAdapter);
        view.isLoading(false);
        view.citylist_content.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.VISIBLE);
    }

    private CommonResponseLogoListener getListListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<List<CityListBeanString>>() {
				}.getType();
                    Gson gson = new Gson();
                    List<CityListBeanString> date = gson.fromJson(response, type);
                    ICityAllListOutDao iCityAllListOutDao = new CityAllListOutDaoImpl(view.mContext);
                    // Inserting before setdata means the rows displayed are the stored copy, so
                    // later searches through selectlikes see the same data.
                    iCityAllListOutDao.insertList(date);
                    setdata(iCityAllListOutDao);
                    view.isLoading(false);
                } catch (Exception e) {
                    // A parse or database exception is only logged; isLoading(false) is not
                    // reached on that path.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
                view.isLoading(false);
            }

            @Override
            public void onError(String isLogin) {
                // An error ends loading without logging anything, unlike onFailure.
                view.isLoading(false);
            }
        };
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView
                .setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                context,
                LinearLayoutManager.HORIZONTAL, 0,
                context.getResources().getColor(
                        R.color.color_line)));
    }

    /**
     * 初始化城市选择列表的 view
     */
    public void initViewCity(View view) {
        //显示 选中的字母
        TextView mTvLetterOverlay = (TextView) view.findViewById(R.id.tv_letter_overlay);
        //初始化导航控件
        this.view.mLetterBar = (SideLetterBar) view.findViewById(R.id.side_letter_bar);
        this.view.mLetterBar.setOverlay(mTvLetterOverlay);
        this.view.mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition returns -1 when the adapter has no section for the letter.
                // Only the "历史" entry then scrolls to the top. Any other letter with no section,
                // for example "Z" when no city starts with it, leaves the list where it is.
                int position = CityListPresenter.this.view.mCityAdapter.getLetterPosition(letter);
                if (position == -1) {
                    if (letter.equals("历史")) {
                        CityListPresenter.this.view.mListView.setSelection(0);
                    }
                } else {
                    CityListPresenter.this.view.mListView.setSelection(position);
                }
            }
        });

        //输入框内容变化监听
        CityListPresenter.this.view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //显示结果列表
                String key = s.toString();
                // Clearing the box restores the full list. The dark overlay returns only when the
                // box was touched while empty (OnTouch 1) and OnScreenTouch is still 0.
                // OnScreenTouch is then reset for the next time the box is cleared.
                if (TextUtils.isEmpty(key)) {
                    CityListPresenter.this.view.emptyView.setVisibility(View.GONE);
                    CityListPresenter.this.view.mResultListView.setVisibility(View.GONE);
                    CityListPresenter.this.view.citylist_content.setVisibility(View.VISIBLE);
                    if (CityListPresenter.this.view.OnTouch == 1 && CityListPresenter.this.view.OnScreenTouch == 0) {
                        CityListPresenter.this.view.citylist_darks.setVisibility(View.VISIBLE);
                    }
                    CityListPresenter.this.view.OnScreenTouch = 0;
                } else {
                    CityListPresenter.this.view.citylist_darks.setVisibility(View.GONE);
                    // Each edit opens a new DAO and runs a fresh query, so results always follow
                    // the current text.
                    ICityAllListOutDao iCityAllListOutDao = new CityAllListOutDaoImpl(CityListPresenter.this.view.mContext);
                    List<CityListBeanString> result = iCityAllListOutDao.selectlikes(key);
                    // A null or empty result shows the empty view and hides both the result list
                    // and the full city content.
                    if (null != result && result.size() != 0) {
                        CityListPresenter.this.view.emptyView.setVisibility(View.GONE);
                        CityListPresenter.this.view.mResultListView.setVisibility(View.VISIBLE);
                        CityListPresenter.this.view.citylist_content.setVisibility(View.VISIBLE);
                        CityListPresenter.this.view.mResultAdapter.changeData(result);
                    } else {
                        CityListPresenter.this.view.emptyView.setVisibility(View.VISIBLE);
                        CityListPresenter.this.view.mResultListView.setVisibility(View.GONE);
                        CityListPresenter.this.view.citylist_content.setVisibility(View.GONE);
                    }
                }
            }
        });

        CityListPresenter.this.view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch on an empty box marks OnTouch and calls editTouch.
                if (CityListPresenter.this.view.managerincl.edit_input.getText().toString().length() == 0) {
                    CityListPresenter.this.view.OnTouch = 1;
                    CityListPresenter.this.view.editTouch();
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself.
                return false;
            }
        });
    }


}
