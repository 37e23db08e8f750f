/*
 * Loads the user's policy list through the model and shows it in the fragment. On a non-empty
 * reply it puts the first policy's name into the description text and gives the whole list to the
 * view. On success, failure or error it turns the loading state off. It also sets up the
 * fragment's RecyclerView as a vertical list with line-coloured dividers.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.MyPolicFrament;
import com.dorravo.feiba.fragment.model.MyPolicModel;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class MyPolicPresenter {

    private MyPolicModel model;
    public MyPolicFrament view;

    private static final int ITEMSPAN = 1;

    public MyPolicPresenter(MyPolicFrament view) {
        this.view = view;
        this.model = new MyPolicModel(this.view);
    }

    public void listGet(){
        model.listGet(listGetListener());
    }

    private CommonResponseLogoListener listGetListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {

                Gson gson = new Gson();
                Type type = new TypeToken<List<MyPolicyDetailsResponse>>(){}.getType();
                // The TypeToken keeps the element type so each entry is parsed as
                // MyPolicyDetailsResponse.
                List<MyPolicyDetailsResponse> list = gson.fromJson(result, type);
                // A null or empty list leaves the description text and the existing data
                // unchanged.
                if(list != null && list.size() > 0)
                {
                    view.mypolic_desc.setText(list.get(0).getPolicyName());
                    view.setdata(list);
                }
                // Runs whether or not data arrived, so the loading indicator always stops after a
                // successful reply.
                view.isLoading(false);
            }
            @Override
            public void onFailure(String result) {
                view.isLoading(false);
            }

            @Override
            public void onError(String result) {
                view.isLoading(false);
            }
        };
        return listener;
    }


    public void initRecyclerView(RecyclerView listView){
        final Context context = view.mContext;
        listView.setHasFixedSize(true);
        // 设置列表布局为线性布局 默认实现了回收利用
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        // 设置列表垂直分割线
        listView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 0,context.getResources().getColor(R.color.color_line)));
    }

 }
