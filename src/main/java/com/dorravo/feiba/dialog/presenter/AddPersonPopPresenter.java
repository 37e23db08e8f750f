/*
 * Connects the add-passenger dialog to its model: it hands out the document type list, sets up the
 * dialog's list view, and fetches ID card details whose reply fills fields on the fragment.
 * getCorpUserIdCard sends the request through the model with a listener built here. That listener
 * closes the shared progress dialog on every outcome and, on success, writes the parsed values
 * straight into the fragment's public views.
 */
package com.dorravo.feiba.dialog.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.AddPersonDialog;
import com.dorravo.feiba.dialog.model.AddPersonPopModel;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.dialog.model.bean.AddPersonResponse;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class AddPersonPopPresenter {

    private final static int ITEMSPAN = 1;
    private AddPersonDialog dialog;
    private AddPersonPopModel model;
    public AddPersonFragment fragment;

    public AddPersonPopPresenter(AddPersonFragment fragment,
                                 AddPersonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
        // The model is given the fragment, not the dialog, and reads the fragment's context for
        // stored data and requests.
        model = new AddPersonPopModel(fragment);
    }

    public List<AddPersonPopResponse.DataBean> initData() {
        return model.initData();
    }


    /**
     * type and code go into the request path unchanged, and the result arrives only through the
     * listener from getListener.
     */
    public void getCorpUserIdCard(String type, String code) {
        model.getIdcard(getListener(), type, code);
    }


    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                // Every step below runs inside one try, so an exception from parsing or from a
                // view skips the remaining fields and lands in the catch.
                try {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    AddPersonResponse addPersonResponse = new Gson().fromJson(response, AddPersonResponse.class);
                    if (addPersonResponse != null) {
                        //证件编号
                        if (!TextUtils.isEmpty(addPersonResponse.getIdcardCode())) {
                            fragment.number.setFocusable(false);
                            fragment.number.setFocusableInTouchMode(false);
                            fragment.number.setText(addPersonResponse.getIdcardCode());
                        } else {
                            fragment.number.setText("");
                            fragment.number.setFocusable(true);
                            fragment.number.setFocusableInTouchMode(true);
                        }
                        //证件有效日期
                        if (!TextUtils.isEmpty(addPersonResponse.getCardEndDate())) {
                            fragment.term_of_validity.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                            fragment.term_of_validity.setText(TimeUtils.dateMsToDate(addPersonResponse.getCardEndDate()));
                            fragment.term_of_validity.setOnClickListener(fragment);
                        } else {
                            fragment.term_of_validity.setText("选择证件有效期");
                            fragment.term_of_validity.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                            fragment.term_of_validity.setOnClickListener(fragment);
                        }
                        //ENGLISHNAME 英文名字
                        if (!TextUtils.isEmpty(addPersonResponse.getEnglishName())) {
                            String englishNam = addPersonResponse.getEnglishName();
                            fragment.et_english_name.setText(englishNam.split("/")[0]);
                            fragment.et_english_ming.setText(englishNam.split("/")[1]);
                        }
                        //出生日期
                        String birthday = addPersonResponse.getBirthday();
                        // A birthday containing "-" is used as already formatted, and any other
                        // value is passed through TimeUtils.dateMsToDate. Both birth date views
                        // always get the same text and colour.
                        if (!TextUtils.isEmpty(birthday)) {
                            if (birthday.contains("-")) {
                                fragment.tv_date_of_birth.setText(birthday);
                                fragment.tv_officer_date_of_birth.setText(birthday);
                            } else {
                                fragment.tv_date_of_birth.setText(TimeUtils.dateMsToDate(birthday));
                                fragment.tv_officer_date_of_birth.setText(TimeUtils.dateMsToDate(birthday));
                            }
                            fragment.tv_date_of_birth.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                            fragment.tv_officer_date_of_birth.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                        } else {
                            fragment.tv_date_of_birth.setText("选择出生日期");
                            fragment.tv_officer_date_of_birth.setText("选择出生日期");
                            fragment.tv_date_of_birth.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                            fragment.tv_officer_date_of_birth.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                        }
                        //性别
                        TextUtils.isEmpty(addPersonResponse.getSex());

                    }

                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }

            }


            // Error replies are handled like network failures: the progress dialog is closed and
            // the message is logged.
            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(error);
            }

            // On network failure the progress dialog is closed and the error is logged.
            @Override
            public void onFailure(String neterror) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(neterror);
            }
        };
    }

    /**
     * Uses the dialog's context for the layout manager and for a 1 dp divider, which DensityUtil
     * converts to pixels. setHasFixedSize tells RecyclerView that adapter changes do not change
     * its size. Setup errors are logged, not thrown.
     */
    public void initRecyclerView(RecyclerView view) {
        try {
            Context context = dialog.context;
            view.setHasFixedSize(true);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.addItemDecoration(
                    new DividerItemDecoration(
                            context,
                            LinearLayoutManager.VERTICAL,
                            DensityUtil.Dp2Px(context, 1.0F),
                            context.getResources().getColor(R.color.color_line)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }

}
