/*
 * Loads one passenger's train refund or change details, and the TMC service phone number, through
 * the model. Results are written straight into the fragment's public fields and widgets. Each
 * public request method hands the model a fresh CommonResponseLogoListener. Its callbacks parse
 * the JSON with Gson and update the fragment later, so the methods return nothing. The detail
 * callback fills the refund list, the summed refund total and the status log, then reveals the
 * content. The phone callback resolves a number and either calls it or shows a notice.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.TrainRefundEndordeDetailFragment;
import com.dorravo.feiba.fragment.model.TrainRefundEndordeDetailModel;
import com.dorravo.feiba.fragment.model.bean.TicketStatusLog;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerDetailBean;
import com.dorravo.feiba.fragment.model.bean.TrainRefundDetailBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TrainRefundEndordeDetailPresenter {

    private TrainRefundEndordeDetailFragment view;
    private TrainRefundEndordeDetailModel model;

    /**
     * The model is built with the same fragment, so presenter and model share one fragment
     * reference.
     */
    public TrainRefundEndordeDetailPresenter(TrainRefundEndordeDetailFragment view) {
        this.view = view;
        this.model = new TrainRefundEndordeDetailModel(view);
    }

    /**
     * 退票、改签详情
     */
    public void getRefundDetail(String id) {
        model.getRefundChangeDetail(refundDetailListener(), id);
    }

    /**
     * A new listener is built for each request. Its callbacks dereference the fragment's adapters
     * and views, so these must already exist when the response arrives.
     */
    private CommonResponseLogoListener refundDetailListener() {

        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {

                // An empty or null body does nothing at all: the loading state and the content
                // stay as they were.
                if (!TextUtils.isEmpty(response)) {

                    TrainOrderPassengerDetailBean detailBean = new Gson().fromJson(response, TrainOrderPassengerDetailBean.class);

                    // The fragment keeps this list in server order; the adapter below gets a
                    // reordered copy.
                    view.refundDetailBeanList = detailBean.getRefundDetails();

                    List<TrainRefundDetailBean> list = new ArrayList<>();
                    // Amounts are summed as BigDecimal and later printed with
                    // stripTrailingZeros().toPlainString(). For example, 12.50 plus 30.00 shows as
                    // ¥42.5, and 100.00 shows as ¥100 rather than 1E+2. Null refund amounts are
                    // skipped, so an empty or all-null list shows ¥0.
                    BigDecimal amounts = BigDecimal.ZERO;
                    //列表
                    if (view.refundDetailBeanList != null && view.refundDetailBeanList.size() > 0) {
                        for (int i = 0; i < view.refundDetailBeanList.size(); i++) {
                            if (view.refundDetailBeanList.get(i).getRefundMoney() != null)
                                amounts = amounts.add(view.refundDetailBeanList.get(i).getRefundMoney());
                            //type=2的条目放在列表第一个
                            if (view.refundDetailBeanList.get(i).getType().equals("2")) {
                                // Inserting at index 0 reverses the type 2 entries among
                                // themselves: types 1, 2a, 3, 2b end up as 2b, 2a, 1, 3.
                                list.add(0, view.refundDetailBeanList.get(i));
                            } else {
                                list.add(view.refundDetailBeanList.get(i));
                            }
                        }
                        // The adapter is set only when there is at least one entry. With none, the
                        // change-detail list is left untouched, but the name, total and logs are
                        // still shown.
                        view.refundDetailAdapter.setDatas(list);
                        view.recycler_change_detail.setAdapter(view.refundDetailAdapter);
                    }
                    view.tv_passenger_name.setText(detailBean.getName());

                    //总金额
                    view.tv_total_refund.setText("¥" + amounts.stripTrailingZeros().toPlainString());

                    //流程状态
                    List<TicketStatusLog> ticketStatusLogs = detailBean.getLogs();
                    // Without log entries the operation list is hidden rather than left empty.
                    if (ticketStatusLogs != null && ticketStatusLogs.size() > 0) {
                        view.statusLogAdapter.setDatas(ticketStatusLogs);
                        view.recycler_operate_detail.setAdapter(view.statusLogAdapter);
                    } else {
                        view.recycler_operate_detail.setVisibility(View.GONE);
                    }
                    // On this path the content becomes visible only after both lists and the texts
                    // are filled.
                    view.scrollview_content.setVisibility(View.VISIBLE);
                    // Same arguments as the error callbacks except the first flag, which is false
                    // on success.
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                // Both onError and onFailure switch the loading view to its error state.
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
                view.initLayListEndsLoading(2, true, false, false);
            }
        };
    }

    /**
     * 获取tmc客服电话
     */

    public void getTmcPhone() {
        model.getTmcTel(getTmcTelListener());
    }

    /**
     * The number comes from the response first and from the stored value second, and the callback
     * then acts on whatever it got.
     */
    private CommonResponseLogoListener getTmcTelListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                try {

                    Type listType = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    // Any parse error, including a body that is not a JSON array, lands in the
                    // catch below and is only logged. In that case no dialog is shown and no call
                    // is made.
                    List<TmcTelResponse> userList = new Gson().fromJson(json, listType);

                    if (userList == null || userList.size() == 0) {
                        // An empty or null list falls back to the number stored under the key
                        // tmcTel. Otherwise the server's first entry wins and any further entries
                        // are ignored.
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    } else {
                        TmcTelResponse response = userList.get(0);
                        view.tmcTel = response.getServiceTel();
                    }



                    // The dialog appears only when both sources give null or an empty string. Its
                    // callback does nothing, so the dialog only informs.
                    if (view.tmcTel == null || view.tmcTel.length() == 0) {
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示",
                                "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {
                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }else{
                        view.call(view.tmcTel);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                // Network errors and failures are only logged: the user sees no dialog and no call
                // is placed.
                FeibaLog.e(error);

            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
    }


    /**
     * The parameter shadows the presenter's view field, so the fragment's context is reached
     * through this.view.
     */
    public void initRecyclerView(RecyclerView view) {
        Activity activity = this.view.mContext;
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Returning false turns off the list's own vertical scrolling; setHasFixedSize
                // also tells the list that its size does not change with adapter content.
                return false;
            }
        });
    }


}
