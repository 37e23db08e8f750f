/*
 * Fetches a reply whose image URL is shown on the fragment's form, and toggles the password field
 * between masked and plain text. getImageCode asks the model for the data. The listener parses the
 * reply into a TrainWebSiteResponse, reveals rl_parent_layout and has Picasso load getCaptchaUrl()
 * into image_get. logoPwdLay flips view.isPasswordVisiable on each tap and sets the input type and
 * eye icon to match.
 */
package com.dorravo.feiba.fragment.presenter;

import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainWebSiteFragment;
import com.dorravo.feiba.fragment.model.TrainWebSiteModel;
import com.dorravo.feiba.fragment.model.bean.TrainWebSiteResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class TrainWebSitePresenter {
    /**
     * 视图层
     */
    public TrainWebSiteFragment view;

    /**
     * 数据层对象
     */
    public TrainWebSiteModel model;

    public  TrainWebSitePresenter(TrainWebSiteFragment view) {
        this.view = view;
        model = new TrainWebSiteModel(this.view);
    }

    public void getImageCode() {
        model.getImage(getListener());
    }

    /**搜索返回结果
     * @return
     */
    private CommonResponseLogoListener  getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // An empty array ends loading with the last flag true, and the form stays hidden.
                if (result.equals("[]")) {
                    view.initLayListEndsLoading(2, false, false, true);
                } else {
                    try {
                        TrainWebSiteResponse response = new Gson().fromJson(result, TrainWebSiteResponse.class);
                        // Gson returns null for an empty body; in that case the form stays hidden
                        // and the loading state is left untouched.
                        if(response!=null){
                            view.initLayListEndsLoading(2, false, false, false);
                            view.rl_parent_layout.setVisibility(View.VISIBLE);
                            // Picasso loads the image asynchronously, so image_get fills in once
                            // the download completes.
                            Picasso.with(view.getContext()).load(response.getCaptchaUrl()).into(view.image_get);
                        }
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage(), e);
                    }
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
        };
    }

    public Bitmap bitmap;
    /**
     * 小眼睛监听
     */
    public void logoPwdLay() {
        // A true flag means the text is currently masked. The tap shows it as plain text with the
        // open-eye icon and sets the flag to false, and the next tap reverses this.
        if (view.isPasswordVisiable) {
            view.isPasswordVisiable = false;
            //设置密码显示
            view.et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            DataBinding.loadImageUrl(view.image_eyesee, R.drawable.logo_eyeopen,view.mContext);

        } else {
            view.isPasswordVisiable = true;
            //设置密码隐藏
            view.et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            DataBinding.loadImageUrl(view.image_eyesee, R.drawable.logo_eyedown,view.mContext);
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        view.et_password.setSelection(view.et_password.length());
    }


}
