/*
 * Posts a device token through MainEmbedModel and parses the JSON array reply into DeviceToken
 * entries; errors, failures and parse exceptions are only logged.
 */
package com.dorravo.feiba.activity.presenter;

import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.activity.model.MainEmbedModel;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MainEmbeddedPresenter {
	
	/**
	 * Activity passed in at construction; the model is built from it too.
	 */
	private MainEmbeddedActivity activity;
	private MainEmbedModel model;
	
	public MainEmbeddedPresenter(MainEmbeddedActivity main) {
		this.activity = main;
		model = new MainEmbedModel(main);
	}
	
	/**
	 * url and the token object go to the model unchanged, together with a new listener from
	 * getListener().
	 */
	public void postDeviceToken(String url, DeviceToken getLogoObject) {
		model.getListData(url, getListener(), getLogoObject);
	}
	
	/**
	 * Each call returns a new listener instance.
	 */
	public CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                	// The TypeToken keeps the List<DeviceToken> element type so Gson builds typed
                	// entries instead of maps; a malformed reply throws and is caught below.
                	Type type = new TypeToken<List<DeviceToken>>(){}.getType();
                    List<DeviceToken> deviceTokenList = new Gson().fromJson(result, type);
                    if (deviceTokenList != null && deviceTokenList.size() != 0) {
                        for (int i = 0; i < deviceTokenList.size(); i++) {
                            
                        }
                    }
                } catch (Exception e) {
                	FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String result) {
            	FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
            	FeibaLog.e(result);
            }

        };
    }
}
