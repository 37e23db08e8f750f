/*
 * Stores one flag, whether the user accepted the privacy agreement, in a private SharedPreferences
 * file. A lazily created singleton means every caller reads and writes the same instance.
 */
package com.dorravo.feiba.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送等 SDK 用的本地设置（SharedPreferences 文件 feiba_preferences）：用户是否已同意隐私协议
 */
public class MyPreferences {

    private static final String FILE_NAME = "feiba_preferences";
    private static final String KEY_AGREE_PRIVACY_AGREEMENT = "agree_privacy_agreement";

    private static MyPreferences instance;

    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        // The application context is used so the singleton does not keep alive whatever Activity
        // the first caller passed in.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads asking at once cannot build two instances.
     */
    public static synchronized MyPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreferences(context);
        }
        return instance;
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        preferences.edit().putBoolean(KEY_AGREE_PRIVACY_AGREEMENT, agree).apply();
    }

    public boolean hasAgreePrivacyAgreement() {
        // Reads false until setAgreePrivacyAgreement has stored a value.
        return preferences.getBoolean(KEY_AGREE_PRIVACY_AGREEMENT, false);
    }
}
