/*
 * Requests the invoice list through the model and either fills the fragment's recycler with the
 * parsed entries or shows the "暂无发票信息" no-content text. Each of three cases shows that same
 * no-content text and ends loading with the last flag true: an empty body, an empty parsed list
 * and a parsing exception. A network error takes a different path. It shows the no-content refresh
 * view and passes true as the second flag instead. initRecyclerView sets up the layout and the
 * divider for the list.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InvoiceInfoFragment;
import com.dorravo.feiba.fragment.model.InvoiceInfoModel;
import com.dorravo.feiba.fragment.model.bean.InvoiceInfoResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

/**
 *  发票查询
 */

public class InvoiceInfoPresenter {
    /**
     * The fragment whose adapter, recycler and no-content manager the callback updates directly.
     */
    public InvoiceInfoFragment view;
    private InvoiceInfoModel model;

    public InvoiceInfoPresenter(InvoiceInfoFragment view){
        this.view = view;
        model = new InvoiceInfoModel(view);
    }

    public void getInvoiceList(){
        model.getInvoiceList(getInvoiceListener());
    }

    private CommonResponseLogoListener getInvoiceListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String str) {
                try {
                    // A null body throws from str.equals inside the try, so it ends in the catch
                    // block. That block shows the same no-content text as an empty body.
                    if (str.equals("[]") || str.equals("")){
                        view.noContentManager.initNoContentTxt("暂无发票信息");
                        view.initLayListEndsLoading(2, false, false, true);
                    }else {
                        // The anonymous TypeToken subclass keeps the element type, so Gson returns
                        // a List<InvoiceInfoResponse>.
                        Type type = new TypeToken<List<InvoiceInfoResponse>>() {}.getType();
                        List<InvoiceInfoResponse> resultList = new Gson().fromJson(str, type);
                        if (null != resultList && resultList.size() > 0){
                            // The full list replaces the adapter's data and the adapter is
                            // attached again before the recycler is shown.
                            view.adapter.setDatas(resultList);
                            view.recycler_invoice.setAdapter(view.adapter);
                            view.recycler_invoice.setVisibility(View.VISIBLE);
                            view.initLayListEndsLoading(2, false, false, false);
                        }else {
                            view.noContentManager.initNoContentTxt("暂无发票信息");
                            view.initLayListEndsLoading(2, false, false, true);
                        }
                    }
                }catch (Exception e){
                    // A malformed body is handled like an empty result and is logged after the
                    // view is updated.
                    view.noContentManager.initNoContentTxt("暂无发票信息");
                    view.initLayListEndsLoading(2, false, false, true);
                    FeibaLog.e(e.getMessage());

                }

            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
                // onError is the only path that shows the refresh view and sets the second flag
                // true with the last flag false.
                view.noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2,true,false,false);
            }

            @Override
            public void onFailure(String error) {
                // A failure callback is only logged and leaves the loading state unchanged.
                FeibaLog.e(error);
            }
        };
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // Divider thickness comes from the airlist_prize dimension in pixels; the colour comes
        // from hotel_gray.
        int dividerHeight = view.mContext.getResources().getDimensionPixelSize(R.dimen.airlist_prize);
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, dividerHeight,
                                                                            context.getResources().getColor(R.color.hotel_gray)));
    }
}
