/*
 * Shows the timetable of one train. The presenter is built in newInstance with a reference back to
 * the fragment. stepView collects its inputs from BranchActivity (order details and train detail)
 * and from stored preferences (the cached train list JSON and the train code). It then prepares
 * the list, creates the adapter around the presenter, sets the title to the train code and asks
 * the presenter for the timetable. stepView uses recycle_time_table, which initView assigns, so
 * initView must run first.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainTimeTableAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableRequest;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableResponse;
import com.dorravo.feiba.fragment.presenter.TrainTimeTablePresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 时刻表
 */
public class TrainTimeTableFragment extends BaseFragment {

    //初始化presenter
    public TrainTimeTablePresenter presenter;

    public void setPresenter(TrainTimeTablePresenter presenter) {
        this.presenter = presenter;
    }

    public static TrainTimeTableFragment newInstance() {
        TrainTimeTableFragment fragment = new TrainTimeTableFragment();
        // The presenter is given the fragment it belongs to, so each fragment made here has a
        // presenter before any lifecycle method runs.
        fragment.setPresenter(new TrainTimeTablePresenter(fragment));
        return fragment;
    }

    public RecyclerView recycle_time_table;

    public TrainTimeTableAdapter adapter;

    public List<TrainTimeTableResponse> tableResponseList;

    public TrainOrderDetailsResponse mDetailsresponse;

    public TrainListResponse response;

    public ApprovalListDetailsResponse.TrainDetail trainDetail;

    public List<TrainListResponse.TicketType> getTicketType;

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_time_table, container, false);
    }

    @Override
    protected void stepView() {
        managerincl.image_service_phone.setVisibility(View.GONE);
        // mContext is cast to BranchActivity, so this fragment only works when hosted by that
        // activity; otherwise the cast throws ClassCastException.
        mDetailsresponse = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
        trainDetail = ((BranchActivity) mContext).getTrainDetail();
        String firstResponse = SharedPreferencesUtils.getOrderData(mContext, "trainResponse");
        Type type = new TypeToken<TrainListResponse>() {
        }.getType();
        // Turns the train list JSON stored under "trainResponse" back into a TrainListResponse,
        // using a TypeToken to supply the target type.
        response = new Gson().fromJson(firstResponse, type);
        presenter.initRecyclerView(recycle_time_table);
        // The adapter gets the presenter rather than the fragment, so row data and callbacks go
        // through the presenter.
        adapter = new TrainTimeTableAdapter(presenter);
        //车次号
        String trainCode = SharedPreferencesUtils.getOrderData(mContext, "TrainCode");
        initTitleManagerBaseFrament(trainCode);
        TrainTimeTableRequest trainTimeTableRequest = new TrainTimeTableRequest();
        trainTimeTableRequest.setTrainCode(trainCode);
        // The same train code is sent twice: serialized inside the request JSON, and as a separate
        // argument to the presenter.
        presenter.getTimeTable(GsonTools.createGsonString(trainTimeTableRequest), trainCode);
    }

    @Override
    protected void initView(View viewRoot) {
        recycle_time_table = viewRoot.findViewById(R.id.recycle_time_table);
    }
}
