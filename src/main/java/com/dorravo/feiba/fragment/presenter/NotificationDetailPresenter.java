/*
 * Fetches a page of notification messages through the model and pushes the parsed rows into the
 * fragment's adapter and layout. getMessageList stores the refresh flag in a field and then hands
 * the model a listener built by getMessageListener. When the response arrives, that listener reads
 * the flag: a refresh replaces the adapter's rows and a later page appends them. The response also
 * sets the fragment's total page count. initRecyclerView only configures the list's layout and
 * dividers and does not load data.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.NotificationDetailFragment;
import com.dorravo.feiba.fragment.model.NotificationDetailModel;
import com.dorravo.feiba.fragment.model.bean.MessageCenterListResponse;
import com.dorravo.feiba.fragment.model.bean.NotificationDetailResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class NotificationDetailPresenter {

    public NotificationDetailFragment view;
    public NotificationDetailModel model;
    /**
     * Written by every getMessageList call and read only inside the listener's onResponse, so a
     * second call made before the first response arrives changes the mode that first response
     * uses.
     */
    private boolean isRefresh;

    public NotificationDetailPresenter(NotificationDetailFragment view){
        this.view = view;
        model = new NotificationDetailModel(view);
    }

    /**
     * 获取消息列表
     *
     * @param starrecord    开始记录
     * @param endrecord     结束记录
     */
    public void getMessageList(int starrecord, int endrecord,String messageType,boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A new listener is created per call, but the refresh mode lives in the field rather than
        // in the listener.
        model.getMessageList(getMessageListener(),starrecord,endrecord,messageType);
    }

    private CommonResponseLogoListener getMessageListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that fails to parse, or that parses to null, leads into the catch
                    // below, which ends the loading footer without the empty-state flag.
                    NotificationDetailResponse response1 = new Gson().fromJson(response, NotificationDetailResponse.class);
                    // A missing or non-numeric total page string makes parseInt throw, so nothing
                    // is shown from this response.
                    view.totalPage = Integer.parseInt(response1.getTotalPage());
                    List<MessageCenterListResponse> listBean = response1.getRows();
                    // An absent or empty rows list is the only path that passes true as the last
                    // argument, the no-content case.
                    if (listBean != null && listBean.size()!=0){
                        if (isRefresh){
                            view.adapter.setDatas(listBean);
                        }else {
                            view.adapter.addDatas(listBean);
                        }
                        // The adapter is set once; setDatas and addDatas notify it of later pages.
                        if (view.recyclerView.getAdapter() != view.adapter) {
                            view.recyclerView.setAdapter(view.adapter);
                        }
                        // The loading state is cleared, the content layout is shown and the
                        // no-content view is hidden, in that order.
                        view.isLoading(false);
                        view.message_layscontent.setVisibility(View.VISIBLE);
                        view.noContentManager.nocontent_updates.setVisibility(View.GONE);
                        view.initLayListEndsLoading(2,false,false,false);
                    }else{
                        view.initLayListEndsLoading(2,false,false,true);
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage(),e);
                    view.initLayListEndsLoading(2,false,false,false);
                }
            }

            @Override
            public void onError(String response) {
                // An error ends loading the same way as a parse failure, without the no-content
                // flag.
                view.initLayListEndsLoading(2,false,false,false);
            }

            @Override
            public void onFailure(String response) {

            }
        };
    }

    public void initRecyclerView(RecyclerView recyclerView){
        Context context = view.mContext;
        // This tells RecyclerView that adapter changes don't alter the list's own size, so it can
        // skip relayout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Vertical dividers with zero margin in the line colour.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,0, context.getResources().getColor(R.color.color_line)));
    }

}
