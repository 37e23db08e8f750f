/*
 * Builds order data locally with no request: twenty DataBean entries created with default values,
 * wrapped in a MyOrderRespone, so the order list has rows to lay out.
 */
package com.dorravo.feiba.fragment.model;

import android.util.Log;

import com.dorravo.feiba.fragment.model.bean.MyOrderRespone;

import java.util.ArrayList;

public class MyOrderModel {
    public MyOrderModel() {
    }

    public MyOrderRespone initData() {
        Log.e("RecyclerView", "model==>initData");
        MyOrderRespone orderRespone = new MyOrderRespone();
        ArrayList<MyOrderRespone.DataBean> datas = new ArrayList<>();
        // Every entry is a fresh, default-constructed bean, so the rows carry no distinguishing
        // data.
        for (int i = 0; i < 20; i++) {
            MyOrderRespone.DataBean dataBean = new MyOrderRespone.DataBean();
            datas.add(dataBean);
        }
        orderRespone.setData(datas);
        return orderRespone;
    }
}
