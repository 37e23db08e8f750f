/*
 * Shows the train city picker: it fetches the city list through the model, stores it with the DAO,
 * and then reads it back from the DAO to fill the fragment's list. The presenter works directly on
 * the fragment's public fields (adapter, list views, letter bar, search box, touch counters).
 * Those views must exist before any callback runs. initViewCity connects the side letter bar to
 * list jumps. It also connects the search box to DAO queries, which switch between the result
 * list, the empty view and the full list. The touch listener and afterTextChanged share the
 * fragment's OnTouch and OnScreenTouch values to decide when the dark overlay shows.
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
import com.dorravo.feiba.fragment.TrainCityListFragment;
import com.dorravo.feiba.fragment.model.TrainCityListModel;
import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityAllListOutDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.TrainCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class TrainCityListPresenter {
    private TrainCityListModel model;
   public TrainCityListFragment view;

    public TrainCityListPresenter(TrainCityListFragment view) {
        this.view=view;
        // The model gets the fragment as well, and every callback below works on that same
        // fragment.
        model = new TrainCityListModel(view);
    }


    /**
         * task:取得列车城市列表
         */
        public void getList() {
            // The model reports back to getListListener, which saves the parsed list and then
            // displays it.
            model.getList(getListListener());
        }

    /**
     * Displays what dao.select() returns, not the list just parsed, so the screen matches the
     * stored rows. A new adapter is built on every call. Letter-bar jumps use view.mCityAdapter,
     * which is first set here.
     */
    public void setdata(ITrainCityAllListOutDao dao){
        List<TrainCityListBean> list = dao.select();
        view.mCityAdapter = new TrainCityListAdapter(view.mContext,list,view);
        view.mListView.setAdapter(view.mCityAdapter);
        view.isLoading(false);
        view.citylist_content.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.VISIBLE);
    }

    /**
         * task:处理取得的列车城市列表并存入数据库
         */
        private CommonResponseLogoListener getListListener() {
            return new CommonResponseLogoListener() {
                @Override
                public void onResponse(String response) {

                    Type type = new TypeToken<List<TrainCityListBean>>() {
                    }.getType();
                    List<TrainCityListBean> list = new Gson().fromJson(response,type);
                    // The list is written through a new DAO, and the same DAO is then read back by
                    // setdata.
                    ITrainCityAllListOutDao dao = new TrainCityAllListOutDaoImpl(view.mContext);
                    dao.insertList(list);
                    setdata(dao);
                    view.isLoading(false);
                }

                @Override
                public void onFailure(String error) {
                    // Failure and error only end the loading state and leave the content and
                    // letter bar visibility as they were.
                    view.isLoading(false);
                }

                @Override
                public void onError(String error) {
                    view.isLoading(false);
                }
            };
        }


    /**
         * task:初始化列表view
         */
        public void initRecyclerView(RecyclerView mRecyclerView) {
            final Context context = view.mContext;
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, 0,
                    context.getResources().getColor(R.color.color_line));
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }
    public void initViewCity(View view){
        // The parameter named view shadows the fragment field, so the fragment is reached through
        // this.view.
        TextView mDialogLetter = (TextView) view.findViewById(R.id.tv_letter_overlay);
        this.view.mLetterBar = (SideLetterBar) view.findViewById(R.id.side_letter_bar);
        // 设置字母栏对应的字母提示
        this.view.mLetterBar.setOverlay(mDialogLetter);
        // 设置字母栏字母改变监听器
        this.view.mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition gives -1 when the adapter has no section for the letter. For
                // "历史" the list goes back to the top. Any other unmatched letter leaves the list
                // where it is.
                int position = TrainCityListPresenter.this.view.mCityAdapter.getLetterPosition(letter);
                if(position == -1){
                    if(letter.equals("历史")){
                        TrainCityListPresenter.this.view.mListView.setSelection(0);
                    }
                }else {
                    TrainCityListPresenter.this.view.mListView.setSelection(position);
                }
            }
        });
        this.view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String filterStr = s.toString();
                // Non-empty text hides the dark overlay and runs a DAO selectlikes query on the
                // typed text.
                if(!TextUtils.isEmpty(filterStr)) {
                    TrainCityListPresenter.this.view.citylist_darks.setVisibility(View.GONE);
                    final List<TrainCityListBean> filterDateList = new TrainCityAllListOutDaoImpl(TrainCityListPresenter.this.view.mContext).selectlikes(filterStr);
                    // A null or empty result shows only the empty view and hides both the search
                    // results and the full city list.
                    if (filterDateList == null || filterDateList.size() == 0) {
                        TrainCityListPresenter.this.view.emptyView.setVisibility(View.VISIBLE);
                        TrainCityListPresenter.this.view.mResultListView.setVisibility(View.GONE);
                        TrainCityListPresenter.this.view.citylist_content.setVisibility(View.GONE);
                    } else {
                        TrainCityListPresenter.this.view.emptyView.setVisibility(View.GONE);
                        TrainCityListPresenter.this.view.mResultListView.setVisibility(View.VISIBLE);
                        TrainCityListPresenter.this.view.citylist_content.setVisibility(View.VISIBLE);
                        TrainCityListPresenter.this.view.mResultAdapter.changeData(filterDateList);
                    }
                } else {
                    // Cleared text goes back to the full list. The overlay returns only if the box
                    // was touched while empty (OnTouch 1) and OnScreenTouch is 0. For example, a
                    // touch sets OnTouch to 1, typing hides the overlay, and deleting the text
                    // shows it again. OnScreenTouch is then reset to 0.
                    TrainCityListPresenter.this.view.emptyView.setVisibility(View.GONE);
                    TrainCityListPresenter.this.view.mResultListView.setVisibility(View.GONE);
                    TrainCityListPresenter.this.view.citylist_content.setVisibility(View.VISIBLE);
                    if(TrainCityListPresenter.this.view.OnTouch == 1) {
                        if(TrainCityListPresenter.this.view.OnScreenTouch == 0) {
                            TrainCityListPresenter.this.view.citylist_darks.setVisibility(View.VISIBLE);
                        }
                    }
                    TrainCityListPresenter.this.view.OnScreenTouch = 0;
                }
            }
        });

        this.view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is counted only while the box is empty. Returning false lets the
                // EditText still handle the touch itself (focus and cursor).
                if(TrainCityListPresenter.this.view.managerincl.edit_input.getText().toString().length() == 0) {
                    TrainCityListPresenter.this.view.OnTouch = 1;
                    TrainCityListPresenter.this.view.editTouch();
                }
                return false;
            }
        });
    }
}
