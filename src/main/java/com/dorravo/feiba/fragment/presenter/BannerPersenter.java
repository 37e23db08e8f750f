/*
 * Reports a banner click to the server through BannerModel with the given URL and click data.
 * Every outcome of the request is only logged, so nothing on screen changes.
 */
package com.dorravo.feiba.fragment.presenter;

import com.dorravo.feiba.fragment.BannerFragment;
import com.dorravo.feiba.fragment.model.BannerModel;
import com.dorravo.feiba.fragment.model.bean.BannerClickResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;

public class BannerPersenter {
    public BannerFragment view;
    public BannerModel model;

    public BannerPersenter(BannerFragment view) {
        this.view = view;
        model = new BannerModel(this.view);
    }

    public void postBannerClick(String annroValUrl, BannerClickResponse list) {
        // A new listener is created for each click; the response body is used only for logging.
        model.getList(annroValUrl, getListener(), list);
    }

    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String branchs) {

                FeibaLog.e(branchs);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
    }
}
