/*
 * Parses a stored version record with Gson and returns it only when its version is above the
 * string from DataBinding.getVersionNames, using a segment-wise numeric comparison.
 */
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
            // A record with no version counts as not newer rather than as an error.
            if (response == null || TextUtils.isEmpty(response.getVersion())) {
                return null;
            }
            return compareVersion(response.getVersion(), DataBinding.getVersionNames(context)) > 0 ? response : null;
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
            return null;
        }
    }

    /**
     * Compares dotted versions segment by segment, and only the sign of the result matters, since
     * the text fallback can return magnitudes above 1. For example, 1.10 against 1.9 compares 10
     * with 9 and returns 1, while 2 against 2.0 pads the missing segment with 0 and returns 0.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Integer.valueOf(sa).compareTo(Integer.valueOf(sb));
            } catch (NumberFormatException e) {
                // Reached when a segment is not an int, such as "2a" or an empty segment; the
                // segments are then compared in plain text order.
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
