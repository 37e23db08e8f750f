/*
 * Holds the fixed app key, message secret, channel and vendor ID/key pairs that PushHelper reads
 * when it sets up push.
 */
package com.dorravo.feiba.helper;

/**
 * Umeng push constants.
 */
public class PushConstants {
    // 友盟AppKey
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    // 友盟MessageSecret
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String APP_MASTER_SECRET = "YOUR_UMENG_MASTER_SECRET";
    // 友盟渠道(用来标记app的分发渠道)
    public static final String CHANNEL = "feiba";
    /**
     * Used with MI_KEY by the first vendor registrar in PushHelper.registerDeviceChannel. The
     * later ID/key pairs go to their registrars the same way.
     */
    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";
    public static final String MEI_ZU_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY";
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

}
