package com.dorravo.feiba.fragment.model.bean;

import android.content.Context;
import android.text.TextUtils;

import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.google.gson.Gson;

/**
 * 最新版本信息
 */
public class VersonResponse extends BaseBean {
    private String version;
    private String force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    /**
     * 启动页保存的版本信息（SP appSplashVersion），比当前版本新时返回，否则 null。
     */
    public static VersonResponse newerStored(Context context) {
        String json = SharedPreferencesUtils.getOrderData(context, "appSplashVersion");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            VersonResponse response = new Gson().fromJson(json, VersonResponse.class);
            if (response == null || TextUtils.isEmpty(response.getVersion())) {
                return null;
            }
            return response.getVersion().compareTo(DataBinding.getVersionNames(context)) > 0 ? response : null;
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
            return null;
        }
    }
}
