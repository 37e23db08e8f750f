/*
 * Shows a fixed list of order entries: newInstance pairs the fragment with its presenter, initView
 * lets the presenter set up the list, and stepView fills a new adapter from the presenter's data
 * in one synchronous step.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.MyOrderAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.MyOrderPresenter;

/**
 * 我的订单（branchType 92）：订单条目列表（数据来自 MyOrderModel），长按可删除条目。
 */
public class MyOrderFragment extends BaseFragment {

    public MyOrderPresenter presenter;
    private RecyclerView myorder_list;
    private MyOrderAdapter adapter;

    public static MyOrderFragment newInstance() {
        MyOrderFragment fragment = new MyOrderFragment();
        // The presenter must be attached here, before any lifecycle callback, because initView and
        // stepView call it without a null check.
        fragment.setPresenter(new MyOrderPresenter(fragment));
        return fragment;
    }

    public void setPresenter(MyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myorder, container, false);
    }

    @Override
    protected void initView(View view) {
        myorder_list = (RecyclerView) view.findViewById(R.id.myorder_list);
        presenter.initRecyclerView(myorder_list);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("我的订单");
        adapter = new MyOrderAdapter();
        // This needs initView to have run first, because myorder_list is assigned there.
        adapter.setDatas(presenter.initData().getData());
        myorder_list.setAdapter(adapter);
    }
}
