/*
 * Loads the frequent-flyer cards a passenger has registered for given airlines and shows them in a
 * list with one-pixel dividers. listScoresGets shows the progress dialog and asks the model. The
 * listener dismisses the dialog, parses a JSON array of PassengerCadeResponse, stores it on the
 * view and passes it to setDatas. initData then turns the stored cards into name and id options
 * for a chooser, so it yields an empty list until a non-empty response has arrived.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ScoreCardFrament;
import com.dorravo.feiba.fragment.model.ScoresCardModel;
import com.dorravo.feiba.fragment.model.bean.PassengerCadeResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.garnovan.app_sdk.widget.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;

/**
 * 常旅客积分卡presenter：按航司查询乘机人已登记的常旅客卡
 */
public class ScoreCardPresenter {
    public ScoreCardFrament view;
    private ScoresCardModel model;

    public ScoreCardPresenter(ScoreCardFrament view) {
        this.view = view;
        this.model = new ScoresCardModel(view);
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx),
                context.getResources().getColor(R.color.color_line)));
    }

    /**
     * 常旅客卡选择框的选项：已查询到的各航司常旅客卡（名称，卡号类型 id）
     */
    public List<AddPersonPopResponse.DataBean> initData() {
        List<AddPersonPopResponse.DataBean> datas = new ArrayList<>();
        // Each stored card becomes one option in the same order, built from its card name and card
        // id; nothing is filtered or deduplicated.
        if (view.cadeResponseList != null) {
            for (PassengerCadeResponse card : view.cadeResponseList) {
                datas.add(new AddPersonPopResponse.DataBean(card.getCardName(), card.getCardId()));
            }
        }
        return datas;
    }

    /**
     * 获取常旅客卡信息
     *
     * @param airlineCodes 航司二字码，往返时为“去程,返程”
     * @param idCardTypes  乘机人证件类型，逗号分隔
     * @param idCardCodes  乘机人证件号，逗号分隔（与证件类型顺序一致）
     */
    public void listScoresGets(String airlineCodes, String idCardTypes, String idCardCodes) {
        // The progress dialog is registered before the request and is removed in every callback of
        // getScoresListener.
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        model.listScores(getScoresListener(), airlineCodes, idCardTypes, idCardCodes);
    }

    private CommonResponseLogoListener getScoresListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                try {
                    // A TypeToken is needed because List<PassengerCadeResponse> loses its element
                    // type at runtime; without it Gson would not produce PassengerCadeResponse
                    // objects.
                    Type type = new TypeToken<List<PassengerCadeResponse>>() {
                    }.getType();
                    List<PassengerCadeResponse> list = new Gson().fromJson(response, type);
                    // A null or empty list shows a toast and returns before cadeResponseList is
                    // touched, so cards from an earlier load stay on the view and in initData.
                    if (list == null || list.isEmpty()) {
                        ToastUtils.show("暂无该航司的常旅客卡");
                        return;
                    }
                    view.cadeResponseList = list;
                    view.setDatas(list);
                } catch (Exception e) {
                    // Parse errors are only logged; the old card list stays, and no toast is
                    // shown.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                // Errors and failures only dismiss the dialog and log the text, so the list shown
                // before stays on screen.
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(response);
            }
        };
    }
}
