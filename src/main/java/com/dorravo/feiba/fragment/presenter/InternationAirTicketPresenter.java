/*
 * Runs the international flight booking form. It styles the hotline text, fetches the agent (TMC)
 * phone to dial, and validates the form through OrderWriteValidation. It submits the order and, on
 * any response, leaves a result intent on BranchActivity and then broadcasts. The passenger list
 * belongs to BranchActivity and is filtered, deleted from and rebound here, so view.mContext must
 * be a BranchActivity. Every network call shows the shared DialogProgress first, and each callback
 * of its listener dismisses it.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.fragment.model.InternationAirTicketModel;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InternationAirTicketRequest;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.dorravo.feiba.utils.validation.OrderWriteValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class InternationAirTicketPresenter {

    public InternationAirTicketFragment view;
    public InternationAirTicketModel model;

    public InternationAirTicketPresenter(InternationAirTicketFragment ticketInternationAirTicketLayoutFragment) {
        this.view = ticketInternationAirTicketLayoutFragment;
        model = new InternationAirTicketModel(view);
    }

    /**
     * The hotline text must be at least 32 characters long, or setSpan throws
     * IndexOutOfBoundsException. LinkMovementMethod makes any link spans in the text respond to
     * taps.
     */
    public void initDetailsLay() {
        SpannableStringBuilder builder = new SpannableStringBuilder(view.tv_ticket_hotline.getText().toString());

        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan colorForegroun = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.train_order_time_table));
        ForegroundColorSpan colorbackground = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_blue));

        // The first span is inclusive at both ends, so text inserted at its edges takes its
        // colour. The second span is exclusive and does not grow.
        builder.setSpan(colorForegroun, 0, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(colorbackground, 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.tv_ticket_hotline.setText(builder);
        view.tv_ticket_hotline.setMovementMethod(LinkMovementMethod.getInstance());
    }

    OrderWriteValidation mOrderWriteValidation = new OrderWriteValidation();

    /**
     * 获取公司tmc电话
     */
    public void getTmcPhone() {
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String object) {
                try {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // A TypeToken is needed because Gson cannot recover the element type of a
                    // generic List from List.class.
                    Type type = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> list = new Gson().fromJson(object, type);
                    // Only the first entry's service phone is used. A null or empty list falls
                    // back to the "tmcTel" value saved with the user's login data.
                    if (list != null && list.size() != 0) {
                        view.tmcTel = list.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    // With no phone, a notice dialog that cannot be dismissed by an outside tap is
                    // shown, and its callback does nothing. Otherwise the fragment places the
                    // call.
                    if (view.tmcTel == null || view.tmcTel.length() == 0) {
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示", "代理人电话暂未设置", null,
                                new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {
                                    }
                                }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        view.call(view.tmcTel);
                    }
                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String object) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(object);
            }

            @Override
            public void onFailure(String object) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(object);
            }
        };
    }

    /**
     * Forwards every field to postInterOrderOne. The fragment's context is passed, and the context
     * argument is ignored.
     */
    public Boolean initPostOne(String strTime, String backTime, String strCity, String backCity, String strRevise, String backRevise, Context context) {
        return mOrderWriteValidation.postInterOrderOne(strTime, backTime, strCity, backCity, strRevise, backRevise, view.mContext);
    }

    /**
     * Same as initPostOne, with the remark, but validated by postInterOrder.
     */
    public Boolean initPost(String strTime, String backTime, String strCity, String backCity, String strRevise, String backRevise, String remake, Context context) {
        return mOrderWriteValidation.postInterOrder(strTime, backTime, strCity, backCity, strRevise, backRevise, remake, view.mContext);
    }

    /**
     * 国际机票预定
     */
    public void postOrder(String url, InternationAirTicketRequest mInternationAirTicketRequest) {
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        model.postInterOrder(url, postListener(),mInternationAirTicketRequest);
    }

    private CommonResponseLogoListener postListener() {
        return new CommonResponseLogoListener() {
            // Any response body counts as success. The intent carrying isSuccessful "1" is stored
            // on BranchActivity before the INTERNATIONALSUBMIT broadcast is sent.
            @Override
            public void onResponse(String object) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // 启动预定发送广播明细通讯
                Intent intent = new Intent();
                intent.putExtra("isSuccessful", "1");
                ((BranchActivity) view.mContext).setTrainIntent(intent);
                view.sendGoBroadcast(BranchActivity.INTERNATIONALSUBMIT);
            }

            // Error and failure only close the progress dialog, and the user sees no message.
            @Override
            public void onError(String object) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String object) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    /**
     * Clears the title bar's right text and hides its ticket image. The back button then opens the
     * confirmation dialog below instead of leaving at once.
     */
    public void initBackTopStyle() {
        view.managerincl.setRightTxt("");
        view.managerincl.setImageToTicketGone();
        view.managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBackDialogs();
            }
        });
    }

    public void initBackDialogs() {
        new PublicDialog(view.mContext, "温馨提示", "是否放弃预订申请？", null,
                new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        // Only a confirmed result sends the back broadcast; any other result just
                        // closes the dialog.
                        if (!confirm)
                            return;
                        view.sendBackBroadcast();
                    }
                }, true, "继续预订", "放弃").show();
    }

    /**
     * Divider height in dp, converted with Dp2Px in initRecyclerView.
     */
    private static final int ITEMSPAN = 0;

    public void initPassdata() {
        // removeOrder filters BranchActivity's own list in place, so incomplete passengers are
        // dropped there too. clearInternet is then called on the activity.
        view.mOrderWriteInfoAdapter.setDatas(removeOrder(((BranchActivity) view.mContext).getmPassList()));
        view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
        ((BranchActivity) view.mContext).clearInternet();
    }

    public void onDeleteClick(CompanyPersonResPonse mPersonResPonse) {
        ((BranchActivity) view.mContext).getmPassList().remove(mPersonResPonse);
        view.mOrderWriteInfoAdapter.setDatas(((BranchActivity) view.mContext).getmPassList());
        view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
    }

    /**
     * Removal goes through the Iterator so the list can shrink while it is walked without a
     * ConcurrentModificationException. The same list object is returned. Example: three
     * passengers, one with no id-card number, leave two.
     */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> mCompanyPersonResPonse) {
        Iterator it = mCompanyPersonResPonse.iterator();
        while (it.hasNext()) {
            CompanyPersonResPonse resPonseList = (CompanyPersonResPonse) it.next();
            if (resPonseList.getName() == null || resPonseList.getIdcardCode() == null) {
                it.remove();
            }
        }
        return mCompanyPersonResPonse;
    }

    public void initRecyclerView(RecyclerView view_list_content) {
        Context context = view.mContext;
        view_list_content.setHasFixedSize(true);
        // FullyLinearLayoutManager is used instead of the stock LinearLayoutManager. The divider
        // is ITEMSPAN dp thick and drawn in color_line.
        FullyLinearLayoutManager layout = new FullyLinearLayoutManager(context);
        view_list_content.setLayoutManager(layout);
        view_list_content.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(context, ITEMSPAN),
                context.getResources().getColor(R.color.color_line)));
    }
}
