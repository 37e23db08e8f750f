/*
 * Requests the car-ride order list between a start and an end value and shows it in
 * CarOrderListFragment's recycler view. The listener parses the body into CarBean, hands its rows
 * to the fragment's adapter and ends loading through initLayListEndsLoading. An empty body, "[]",
 * a null bean, missing or empty rows, a parse exception or a server error all end with the same
 * empty-state arguments. A failure changes the layout only when the error is "404".
 * initRecyclerView gives a list its layout manager and vertical divider.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.CarOrderListFragment;
import com.dorravo.feiba.fragment.model.CarOrderListModel;
import com.dorravo.feiba.fragment.model.bean.CarBean;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class CarOrderListPresenter {
    public CarOrderListFragment view;
    private CarOrderListModel model;

    public CarOrderListPresenter(CarOrderListFragment view) {
        this.view = view;
        model = new CarOrderListModel(this.view);
    }

    public void getCarOrderList(String start, String end) {
        model.getCarOrderList(getOrderListener(), start, end);
    }


    private CommonResponseLogoListener getOrderListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String branchs) {
                try {
                    // "[]" and "" are treated as no orders without parsing.
                    if (branchs.equals("[]") || branchs.equals("")) {
                        view.initLayListEndsLoading(2, false, false, true);
                    } else {

                        Gson gson = new Gson();
                        CarBean mCarBean = gson.fromJson(branchs, CarBean.class);
                        if (mCarBean == null) {
                            view.initLayListEndsLoading(2, false, false, true);
                        } else {
                            List<CarOrderDidiData> mCarList = mCarBean.getRows();

                            if (mCarList != null && mCarList.size() > 0) {
                                view.recycler_car_list.setVisibility(View.VISIBLE);
                                //先将数据添加到控制器中
                                view.adapter.setDatas(mCarList);
                                view.recycler_car_list.setAdapter(view.adapter);
                                view.initLayListEndsLoading(2, false, false, false);
                            } else {
                                view.initLayListEndsLoading(2, false, false, true);
                            }

                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    // Exceptions end in the empty state rather than an error state, unlike
                    // CarOrderDetailPresenter.
                    view.initLayListEndsLoading(2, false, false, true);
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
                // Any failure string other than "404" is only logged, leaving the layout as it
                // was.
                if (error.equals("404")) {
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }
        };
    }


    public void initRecyclerView(RecyclerView list) {
        Context mcontext = view.mContext;
        // The divider is orderdet_basemargain pixels thick and coloured hotel_gray. No try/catch
        // surrounds this setup, so a resource error propagates to the caller.
        int space = view.mContext.getResources().getDimensionPixelSize(R.dimen.orderdet_basemargain);

        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(mcontext));

        list.addItemDecoration(new DividerItemDecoration(mcontext,
                LinearLayoutManager.VERTICAL, space, mcontext.getResources().getColor(R.color.hotel_gray)));

    }


}
