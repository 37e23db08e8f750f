/*
 * Requests an order list of a given type through the model and decodes its JSON array response
 * into OrderListResponseBean objects. prepareListListener gives the model a listener whose
 * onResponse runs parseJson, while its error and failure callbacks only log.
 */
package com.dorravo.feiba.fragment.presenter;

import com.dorravo.feiba.fragment.OrderListFragment;
import com.dorravo.feiba.fragment.model.OrderListModel;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class OrderListPresenter {

    private OrderListFragment view;
    private OrderListModel model;
    private List<OrderListResponseBean> responseBeen;

    public OrderListPresenter(OrderListFragment view) {
        this.view = view;
        model = new OrderListModel(this.view);
    }

    public void prepareListListener(String param,String type){
        // param and type are passed to the model unchanged, after the listener.
        model.getList(getListListener(),param,type);
    }

    private CommonResponseLogoListener getListListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                parseJson(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }
        };
    }

    /**
     * Gson needs the TypeToken to know the list's element type; parse errors are logged and null
     * is returned rather than thrown.
     */
    public List<OrderListResponseBean> parseJson(String response){
        List<OrderListResponseBean> responseBeen = null;
        try {
            Type listType = new TypeToken<List<OrderListResponseBean>>(){}.getType();
            responseBeen = new Gson().fromJson(response, listType);
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
        return responseBeen;
    }

}
