/*
 * Shows the user's travel policy. initView builds the list and its adapter, stepView shows the
 * loading state and asks the presenter to fetch the policy, and setdata puts the returned entries
 * into the adapter. The presenter is built with this fragment, so it holds a reference back to it.
 * mypolic_desc is public and is never written in this class, so the policy name has to be set from
 * outside.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.MyPolicAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.fragment.presenter.MyPolicPresenter;

import java.util.List;

/**
 * 我的差旅政策：政策名称及按业务类型分组的政策条目
 */
public class MyPolicFrament extends BaseFragment {

    public MyPolicPresenter presenter;
    public TextView mypolic_desc;
    private RecyclerView mypolic_list;
    private MyPolicAdapter adapter;

    public static MyPolicFrament newInstance() {
        MyPolicFrament fragment = new MyPolicFrament();
        fragment.setPresenter(new MyPolicPresenter(fragment));
        return fragment;
    }

    public void setPresenter(MyPolicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mypolic, container, false);
    }

    @Override
    protected void initView(View view) {
        mypolic_desc = (TextView) view.findViewById(R.id.mypolic_desc);
        mypolic_list = (RecyclerView) view.findViewById(R.id.mypolic_list);
        presenter.initRecyclerView(mypolic_list);
        // The adapter starts empty and only gets items through setdata.
        adapter = new MyPolicAdapter(presenter);
        mypolic_list.setAdapter(adapter);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("我的差旅政策");
        // The loading state is switched on before the request; nothing in this class switches it
        // off again.
        isLoading(true);
        presenter.listGet();
    }

    /** 显示政策条目 */
    public void setdata(List<MyPolicyDetailsResponse> list) {
        adapter.setDatas(list);
        // Setting the same adapter again makes the list rebind every row with the new items.
        mypolic_list.setAdapter(adapter);
    }
}
