package com.dorravo.feiba;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dorravo.feiba";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "feiba";
    public static final int VERSION_CODE = 438;
    public static final String VERSION_NAME = "4.3.8";
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String UMENG_CHANNEL_VALUE = "feiba";
    public static final String MI_ID = "YOUR_MI_ID";
    public static final String MI_KEY = "YOUR_MI_KEY";
    public static final String MEI_ZU_ID = "YOUR_MEI_ZU_ID";
    public static final String MEI_ZU_KEY = "YOUR_MEI_ZU_KEY";
    public static final String OPPO_KEY = "YOUR_OPPO_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_SECRET";
    public static final String DiDiappid = "YOUR_DIDI_APP_ID";
    public static final String DiDisecrect = "YOUR_DIDI_SECRET";
    public static final String appVersion = "/app/version";
    public static final boolean LOG_DEBUG = true;
}
