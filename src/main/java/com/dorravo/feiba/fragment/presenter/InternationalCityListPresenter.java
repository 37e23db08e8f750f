/*
 * Fetches the international city list through the model, saves it to a local city store, and reads
 * it back from the store to fill the fragment's city list. initViewCity wires the side letter bar
 * so that touching a letter jumps the list to that letter's section. It also wires the search box,
 * which queries the store on every text change and swaps between the full list, a result list and
 * an empty view. Both setdata and the letter listener use view fields assigned elsewhere here:
 * setdata shows mLetterBar, which initViewCity assigns, and the letter listener reads
 * mCityAdapter, which setdata assigns. So initViewCity must run before a response arrives.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InternationalCityListFragment;
import com.dorravo.feiba.fragment.model.InternationalCityListModel;
import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.InternationalCityAllList;
import com.dorravo.feiba.utils.sqlite.dao.impl.InternationalCityListImpl;
import com.dorravo.feiba.widget.citylist.adapter.InternationalCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 功能：国际机票城市选择
 */

public class InternationalCityListPresenter {
    public InternationalCityListFragment view;
    private InternationalCityListModel model;

    public InternationalCityListPresenter(InternationalCityListFragment view){
        this.view = view;
        model = new InternationalCityListModel(this.view);
    }

    /**
     * The adapter is built from cityDao.select(), not from the parsed response. What is shown is
     * whatever the store holds after the insert.
     */
    public void setdata(InternationalCityAllList cityDao){
        List<TrainCityListBean> saveList = cityDao.select();
        view.mCityAdapter = new InternationalCityListAdapter(view.mContext,    saveList,view);
        view.mListView.setAdapter(view.mCityAdapter);
        view.isLoading(false);
        view.citylist_search.setVisibility(View.VISIBLE);
        view.citylist_content.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.VISIBLE);
    }

    public void getList(){
        model.getList(getListListener());
    }

    private CommonResponseLogoListener getListListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String str) {
                try{
                    // An empty JSON array is checked as the literal string "[]" before parsing. It
                    // ends loading with the last flag true, like a null body.
                    if (null !=str  && !str.equals("[]")){
                        // The anonymous TypeToken subclass keeps the generic
                        // List<TrainCityListBean> type, so Gson can build a typed list.
                        Type type = new TypeToken<List<TrainCityListBean>>() {}.getType();
                        List<TrainCityListBean> resultList = new Gson().fromJson(str, type);
                        if(null != resultList  && (0 != resultList.size())) {
                            // A new store is opened over the fragment's context for each
                            // successful response, then filled and read back by setdata.
                            InternationalCityAllList cityDao = new InternationalCityListImpl(view.mContext);
                            cityDao.insertList(resultList);
                            setdata(cityDao);
                        } else {
                            view.initLayListEndsLoading(2, false, false, true);
                        }
                    } else {
                        view.initLayListEndsLoading(2, false, false, true);
                    }
                } catch (Exception e){//这里本地拉取不下来直接显示 相应的提示
                    // Any exception from parsing or storing takes the same path as an empty
                    // result; here every failure passes true as the last flag.
                    view.initLayListEndsLoading(2, false, false, true);
                }
            }

            @Override
            public void onFailure(String str) {
                // A failure callback is only logged and does not change the loading state.
                FeibaLog.e(str);
            }

            @Override
            public void onError(String e) {//网络请求报错回调
                view.initLayListEndsLoading(2, false, false, true);
            }
        };
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A horizontal-orientation divider with thickness 0, on a vertical LinearLayoutManager.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, 0,
                context.getResources().getColor(R.color.color_line)));
    }

    public void initViewCity(View mRootView) {
        TextView mOverlayTextView = (TextView) mRootView.findViewById(R.id.tv_letter_overlay);
        view.mLetterBar = (SideLetterBar) mRootView.findViewById(R.id.side_letter_bar);
        view.mLetterBar.setOverlay(mOverlayTextView);
        view.mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition gives -1 when the adapter has no section for the touched
                // letter.
                int section = view.mCityAdapter.getLetterPosition(letter);
                if (section == -1) {// 没有对应字母时，只有“历史”跳到顶部
                    if (letter.equals("历史")) {
                        view.mListView.setSelection(0);
                    }
                } else {
                    view.mListView.setSelection(section);
                }
            }
        });
        view.searchBox = (EditText) mRootView.findViewById(R.id.et_search);
        view.searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty keyword restores the full list and hides the clear button, the empty
                // view and the result list.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    view.clearBtn.setVisibility(View.GONE);
                    view.emptyView.setVisibility(View.GONE);
                    view.mResultListView.setVisibility(View.GONE);
                    view.citylist_content.setVisibility(View.VISIBLE);
                    // The dark overlay returns only when the box was touched while empty (OnTouch
                    // 1) and OnScreenTouch is 0. For example, tap the empty box, type "b", then
                    // delete it: the overlay shows again. OnScreenTouch is reset to 0 after every
                    // clear.
                    if (view.OnTouch == 1 && view.OnScreenTouch == 0) {
                        view.citylist_darks.setVisibility(View.VISIBLE);
                    }
                    view.OnScreenTouch = 0;
                } else {
                    view.citylist_darks.setVisibility(View.GONE);
                    view.clearBtn.setVisibility(View.VISIBLE);
                    // Each keystroke opens a new store and runs selectlikes with the whole current
                    // text.
                    InternationalCityListImpl cityDao = new InternationalCityListImpl(view.mContext);
                    List<TrainCityListBean> keywordList = cityDao.selectlikes(keyword);
                    // With matches, the result list is shown and refilled. With none, only the
                    // empty view stays visible and both lists are hidden.
                    if (keywordList != null && !keywordList.isEmpty()) {
                        view.emptyView.setVisibility(View.GONE);
                        view.mResultListView.setVisibility(View.VISIBLE);
                        view.citylist_content.setVisibility(View.VISIBLE);
                        view.mResultAdapter.changeData(keywordList);
                    } else {
                        view.emptyView.setVisibility(View.VISIBLE);
                        view.mResultListView.setVisibility(View.GONE);
                        view.citylist_content.setVisibility(View.GONE);
                    }
                }
            }
        });
        view.searchBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch on an empty box sets OnTouch and calls editTouch; touching a box
                // that already has text does nothing here.
                String content = view.searchBox.getText().toString();
                if (content.length() == 0) {
                    view.OnTouch = 1;
                    view.editTouch();
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });
    }
}
