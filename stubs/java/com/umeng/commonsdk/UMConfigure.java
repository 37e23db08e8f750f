// Stand-in for the Umeng push SDK's UMConfigure (com.umeng.commonsdk; the served AAR fails bytecode
// verification on this JVM). No Umeng service can be reached here, so preInit and init only record
// the arguments they are given in static fields that tests can read, and do nothing else.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    /** Device type passed to init for a phone. */
    public static final int DEVICE_TYPE_PHONE = 1;

    /** Set by preInit. */
    public static boolean preInitDone;
    public static String preInitAppKey;
    public static String preInitChannel;

    /** Set by init. */
    public static boolean initDone;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;

    public static void preInit(Context context, String appKey, String channel) {
        preInitAppKey = appKey;
        preInitChannel = channel;
        preInitDone = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initDone = true;
    }
}
