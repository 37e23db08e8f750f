/*
 * Drives one page of the train order list. It sets up the page's RecyclerView, asks the model for
 * a page of orders, and turns each reply into changes on the pager fragment. Each request builds
 * its own listener that remembers the list type and whether the page is appended, so the reply
 * picks one of four adapters and either replaces or extends its data. Replies also add to the
 * fragment's responseBeenList and set countPage and isNetFinish, which the fragment and this
 * presenter share across pages.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainOrderListFragment;
import com.dorravo.feiba.fragment.TrainOrderListPagerFragment;
import com.dorravo.feiba.fragment.model.TrainOrderListModel;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderResponseBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

/**
 * 订单列表子界面
 */
public class TrainOrderPagerListPresenter {

    public String orderTime;
    public TrainOrderListPagerFragment view;
    public TrainOrderListModel model;
    //控制界面的间接视图
    public TrainOrderListFragment commonView;

    public TrainOrderPagerListPresenter(TrainOrderListPagerFragment view, TrainOrderListFragment commonView) {
        this.view = view;
        this.commonView = commonView;
        this.model = new TrainOrderListModel(view);
    }

    public TrainOrderPagerListPresenter(TrainOrderListPagerFragment view) {
        this.view = view;
        // Takes the parent fragment as the controlling view. The cast throws ClassCastException if
        // the parent is another fragment type, and commonView is null when there is no parent.
        this.commonView = (TrainOrderListFragment) this.view.getParentFragment();
        this.model = new TrainOrderListModel(view);
    }


    /**
     * 初始化跟新订单列表UI
     */
    public void initRecyclerView(RecyclerView view) {
        // Any failure here is only logged, and the RecyclerView stays configured up to the step
        // that failed.
        try {
            Context mContext = this.view.mContext;
            // Divider thickness in pixels, read from a dimension resource.
            int spanDecoration = mContext.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
            view.setHasFixedSize(true);
            view.setLayoutManager(new LinearLayoutManager(mContext));
            // Each call adds one more decoration, so calling this twice on the same RecyclerView
            // draws doubled dividers.
            view.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, spanDecoration, mContext.getResources().getColor(R.color.background)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 发送请求列表
     */
    public void prepareListListener(String item, int trainOrderListType, boolean pageEnd, int currPage, int pagerSize) {
        // A fresh listener per request carries trainOrderListType and pageEnd into its reply, so
        // replies for different tabs or pages do not share these values.
        model.getTrainOrderList(getListListener(trainOrderListType, pageEnd), item, currPage, pagerSize);
    }


    /**
     * 订单列表信息
     */
    private CommonResponseLogoListener getListListener(int trainOrderListType, boolean pageEnd) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    TrainOrderResponseBean list = new Gson().fromJson(response, TrainOrderResponseBean.class);
                    // A totalPage that is not a number throws NumberFormatException, which the
                    // catch below turns into the error layout.
                    view.countPage = Integer.parseInt(list.getTotalPage());
                    List<TrainOrderListResponseBean> rows = list.getRows();
                    // Rows are added to the accumulated list before any emptiness check. Its size
                    // therefore covers every page received so far, and the empty branch below
                    // tests that size.
                    view.responseBeenList.addAll(rows);
                    if (response.equals("")) {
                        view.initLayListEndsLoading(2, false, false, true);
                        view.isNetFinish = 1;
                    } else if (rows != null && rows.size() != 0) {//在次判断数据非空
                        view.isNetFinish = 1;

                        //请求正确，新写入的数据完成了关闭动画
                        view.initLayListEndsLoading(1, true, false, false);

                        // Type 0 uses adapterAll, 1 uses adapterPay, 2 uses adapterComplete and 3
                        // uses adapterCancel. Any other value updates no adapter but still clears
                        // the loading flags below.
                        switch (trainOrderListType) {
                            case 0:
                                // When pageEnd is false, this is a first page: the data is
                                // replaced and the adapter is reattached to list_all. When it is
                                // true, the rows are appended to what that adapter already shows.
                                if (!pageEnd) {
                                    view.adapterAll.setDatas(rows);
                                    view.list_all.setAdapter(view.adapterAll);
                                } else {
                                    view.adapterAll.addDatas(rows);
                                }
                                break;
                            case 1:
                                if (!pageEnd) {
                                    view.adapterPay.setDatas(rows);
                                    view.list_all.setAdapter(view.adapterPay);
                                } else {
                                    view.adapterPay.addDatas(rows);
                                }
                                break;
                            case 2:
                                if (!pageEnd) {
                                    view.adapterComplete.setDatas(rows);
                                    view.list_all.setAdapter(view.adapterComplete);
                                } else {
                                    view.adapterComplete.addDatas(rows);
                                }
                                break;
                            case 3:
                                if (!pageEnd) {
                                    view.adapterCancel.setDatas(rows);
                                    view.list_all.setAdapter(view.adapterCancel);
                                } else {
                                    view.adapterCancel.addDatas(rows);
                                }
                                break;
                        }


                        view.isLoading(false);
                        view.isNetError(1, true);
                    } else {
                        // With no rows this time, an empty accumulated list means nothing was ever
                        // loaded, so the empty layout is shown. Otherwise earlier pages exist, and
                        // only a no-more-data toast appears.
                        if (view.responseBeenList == null || view.responseBeenList.size() == 0) {
                            view.initLayListEndsLoading(1, false, false, true);
                        } else {
                            ToastUtils.showToast(view.mContext, "没有更多数据");
                        }
                        view.isNetFinish = 0;
                    }
                } catch (Exception e) {
                    // Any parse or update error resets isNetFinish to 0 and shows the same layout
                    // state as an empty reply.
                    view.isNetFinish = 0;
                    view.initLayListEndsLoading(2, false, false, true);
                }

            }

            @Override
            public void onFailure(String msg) {
                // A failure is only logged; the loading indicators and isNetFinish keep their
                // values.
                FeibaLog.e(msg);
            }

            @Override
            public void onError(String volleyError) {
                view.initLayListEndsLoading(2, true, false, false);
            }
        };
    }

}
