/*
 * Shows the stopover cities of one flight in a titleless dialog. The flight-id constructor builds
 * a StopInfoPresenter that is given this dialog. onCreate inflates the layout and sets up the
 * RecyclerView, and only then asks the presenter for stops, and only when the id is non-empty.
 * List data reaches the screen through the public setAdapter, which binds a fresh CityStopAdapter;
 * tapping any row closes the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.CityStopAdapter;
import com.dorravo.feiba.fragment.model.bean.StopoverInfo;
import com.dorravo.feiba.fragment.presenter.StopInfoPresenter;
import com.dorravo.feiba.widget.DialogProgress;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CityStopingDialog extends Dialog implements View.OnClickListener {
    Context context;
    private AlertDialogUser user;
    private CityStopAdapter adapter;
    public RecyclerView city_stop_recycler_view;
    private List<StopoverInfo> mStopoverInfo; //传递的数据
    private LinearLayout linearLayoutTotal;
    /**
     * Leaves context, user and presenter unset; flightId keeps its empty default, so onCreate
     * never calls the presenter.
     */
    public CityStopingDialog(Context context) {
        super(context);
    }

    private String flightId = "";
    private StopInfoPresenter presenter;


    public CityStopingDialog(Context context, AlertDialogUser user, boolean showCancel, String flightId) {
        super(context, R.style.alert_dialog);
        this.user = user;
        this.context = context;
        this.flightId = flightId;
        setCanceledOnTouchOutside(true);
        // The presenter is created here, before onCreate, so it already exists when onCreate
        // requests the stop list.
        presenter = new StopInfoPresenter(this,context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_city_stop);
        DialogProgress.getInstance().registDialogProgress(context);
        linearLayoutTotal = (LinearLayout) getWindow().findViewById(R.id.dialog_city_stop_total);
        city_stop_recycler_view = (RecyclerView) findViewById(R.id.city_stop_recycler_view);
        initRecyclerView();
        // A null or empty id skips the request, and the list stays without an adapter and shows no
        // rows.
        if (flightId != null && flightId.length() > 0){
            //调用经停列表接口 解析数据显示
            presenter.prepareStopListener(flightId);
        }

        linearLayoutTotal.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //初始化RecyclerView
    public void initRecyclerView() {
        // Must run after the RecyclerView lookup in onCreate, since it dereferences
        // city_stop_recycler_view.
        city_stop_recycler_view.setHasFixedSize(true);
        city_stop_recycler_view.setLayoutManager(new LinearLayoutManager(context));

    }

    public void setAdapter(List<StopoverInfo> stopoverInfos) {
        // Each call builds a new adapter and replaces the old one, so calling it again resets the
        // list instead of appending to it.
        adapter = new CityStopAdapter();
        adapter.setDatas(stopoverInfos);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Any row closes the dialog; the position and item passed in are not read.
                dismiss();
            }
        });
        city_stop_recycler_view.setAdapter(adapter);
    }

    public interface AlertDialogUser {
        public void onResult(Object valus, int position, RecyclerView.ViewHolder holder);
    }


}
