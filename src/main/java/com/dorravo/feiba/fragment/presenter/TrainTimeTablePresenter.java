/*
 * Loads a train's timetable through the model and shows it in the fragment's RecyclerView.
 * getTimeTable sends the request with a listener whose onResponse parses the JSON array into
 * view.tableResponseList and hands it to view.adapter. initRecyclerView gives the RecyclerView its
 * layout manager; a RecyclerView without one draws no rows.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.fragment.TrainTimeTableFragment;
import com.dorravo.feiba.fragment.model.TrainTimeTableModel;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TrainTimeTablePresenter {
    /** 视图层对象 */
    public TrainTimeTableFragment view;
    /** 数据层对象 */
    public TrainTimeTableModel model;
    public TrainTimeTablePresenter(TrainTimeTableFragment  view) {
        this.view = view;
        model = new TrainTimeTableModel(this.view);
    }

    public void getTimeTable(String url,String trainCode) {
        model.getTableList(url,getListener(),trainCode);
    }

    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // A literal empty array skips parsing and goes straight to the empty state, with
                // the last flag true.
                if (result.equals("[]")) {
                    view.initLayListEndsLoading(2, false, false, true);
                } else {
                    try {
                        Type type = new TypeToken<List<TrainTimeTableResponse>>() {
                        }.getType();
                        view.tableResponseList = new Gson().fromJson(result, type);
                        // A reply that parses but holds no rows takes the same empty state as
                        // "[]".
                        if (view.tableResponseList.size() == 0) {
                            view.initLayListEndsLoading(2, false, false, true);
                        } else {
                            view.recycle_time_table.setVisibility(View.VISIBLE);
                            // The rows are handed to the adapter, the adapter is set on the view
                            // and then notified, so the list shows this reply's rows.
                            view.adapter.setDatas(view.tableResponseList);
                            view.recycle_time_table.setAdapter(view.adapter);
                            view.adapter.notifyDataSetChanged();
                            view.initLayListEndsLoading(2, false, false, false);
                        }
                    } catch (Exception e) {
                        // A parse or view error is logged with its stack trace and ends in the
                        // empty state. onFailure below only logs and leaves the loading state
                        // unchanged.
                        FeibaLog.e(e.getMessage(), e);
                        view.initLayListEndsLoading(2, false, false, true);
                    }
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
     };
    }

    /**
     * 初始化recycleview
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        try {
            Activity context = view.mContext;
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip a full relayout when rows change.
            recyclerView.setHasFixedSize(true);
            // A default LinearLayoutManager lays rows out in a vertical list.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }
}
