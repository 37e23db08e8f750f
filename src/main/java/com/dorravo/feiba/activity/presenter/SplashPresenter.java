/*
 * Drives the splash screen by passing the model three listeners and by reading the app's own
 * package info. The update listener parses the response into the activity's versonResponse field,
 * caches the raw JSON in shared preferences and then calls toMainActivity(). That navigation
 * happens only from this success path: a parse exception, onError and onFailure only log. The
 * banner listener keeps the "BannerEventResponse" preference in step with the server, storing
 * non-empty lists and clearing it otherwise. The corporate-events listener fills the activity's
 * serialDetails list.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.activity.model.SplashModel;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.fragment.model.bean.BannerEventResponse;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SplashPresenter {
    private SplashActivity view;
    private SplashModel model;

    /**
     * The model gets the activity as its context, and the listeners below write their results
     * straight into the activity's public fields.
     */
    public SplashPresenter(SplashActivity view) {
        this.view = view;
        this.model = new SplashModel(view);
    }

    public void prepareUpdateListener() {
        model.getUpdate(getUpdateListener());
    }

    public void getBanner() {
        model.getEventBanner(getBannerListener());
    }

    public void getCorpEvents() {
        model.getCorpStartPage(getCorpEventsListener());
    }

    /**
     * Looks up this app's own package with flags 0 and returns its versionName. String.valueOf
     * turns a null versionName into the text "null".
     */
    public String getVersonFromXml() {
        PackageManager packageManager = view.getPackageManager();
        PackageInfo packageinfo = null;
        try {
            packageinfo = packageManager.getPackageInfo(view.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            FeibaLog.e(e.getMessage());
        }
        String newversion = String.valueOf(packageinfo.versionName);
        return newversion;
    }

    /**
     * Returns the targetSdkVersion from the app's ApplicationInfo. The result stays 0 when the
     * package lookup throws NameNotFoundException.
     */
    public int getTargetSdkVersion() {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = view.getPackageManager().getPackageInfo(view.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    private CommonResponseLogoListener getUpdateListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();

                    // The parsed result is assigned before toMainActivity() runs, so the activity
                    // already holds it when navigation starts.
                    view.versonResponse = gson.fromJson(response, (VersonResponse.class));
                    // Resets "umengType" to an empty string and caches the raw update JSON under
                    // "appSplashVersion" before leaving the splash screen.
                    SharedPreferencesUtils.putOrderData(view, "umengType", "");
                    SharedPreferencesUtils.putOrderData(view, "appSplashVersion", response);
                    view.toMainActivity();
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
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

    private CommonResponseLogoListener getBannerListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty body or a literal "[]" clears the cached banners without parsing. A
                    // null response throws here and reaches the catch block, which also clears the
                    // cache.
                    if (response.equals("") || response.equals("[]")) {
                        SharedPreferencesUtils.clear(view, "BannerEventResponse");
                    } else {
                        Type type = new TypeToken<List<BannerEventResponse>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Gson can still return null, for example for the JSON literal null, or an
                        // empty list, for example "[ ]" with a space. The check below clears the
                        // cache in both cases.
                        List<BannerEventResponse> bannerEventResponse = gson.fromJson(response, (type));

                        if (bannerEventResponse == null || bannerEventResponse.isEmpty()) {
                            SharedPreferencesUtils.clear(view, "BannerEventResponse");
                        } else {
                            // The raw JSON string is cached, not the parsed list, so readers of
                            // "BannerEventResponse" must parse it again.
                            SharedPreferencesUtils.putOrderData(view, "BannerEventResponse", response);
                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(response);
                    SharedPreferencesUtils.clear(view, "BannerEventResponse");
                }
            }

            // A server error clears the cached banners. onFailure below only logs, so any
            // previously cached banners survive a failed request.
            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                SharedPreferencesUtils.clear(view, "BannerEventResponse");
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
    }

    private CommonResponseLogoListener getCorpEventsListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty or null response leaves the activity's serialDetails unchanged
                    // rather than resetting it.
                    if (!TextUtils.isEmpty(response)) {
                        Type type = new TypeToken<List<EventBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        view.serialDetails = gson.fromJson(response, type);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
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
