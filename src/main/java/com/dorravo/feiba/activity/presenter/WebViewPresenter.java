/*
 * Forwards banner click and banner read reports from the web view screen to WebViewModel. Each
 * call builds a new listener whose three callbacks only log the server text, so nothing comes back
 * to the activity.
 */
package com.dorravo.feiba.activity.presenter;

import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.WebViewModel;
import com.dorravo.feiba.activity.model.bean.EventUserParam;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;

public class WebViewPresenter {

    private WebViewActivity view;
    private WebViewModel model;

    /**
     * The model is built with the same activity the presenter holds.
     */
    public WebViewPresenter(WebViewActivity view) {
        this.view = view;
        this.model = new WebViewModel(this.view);
    }

    /**
     * Reports a click on the banner with this id. The result is only logged.
     */
    public void bannerClick(String id) {
        model.bannerClick(bannerClickListener(), id);
    }

    private CommonResponseLogoListener bannerClickListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
    }

    /**
     * Reports that the banner was read, with the given user parameters. The argument order differs
     * from bannerClick: id, then listener, then params.
     */
    public void bannerRead(String id, EventUserParam userParam) {
        model.bannerRead(id, bannerReadListener(), userParam);
    }

    private CommonResponseLogoListener bannerReadListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
    }
}
